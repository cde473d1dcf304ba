/*
 * Empty public final class with no members or behaviour.
 */
package app.fast.push.com;

public final class Placeholder
{
}
