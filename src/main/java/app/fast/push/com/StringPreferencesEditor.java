package app.fast.push.com;

import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import java.util.Set;

/**
 * Editor that stores every value as a string in the real preference storage.
 */
public final class StringPreferencesEditor implements Editor
{
	/**
	 * Reference to outer class to access the real pref editor
	 */
	final StringPreferences owner;
	
	/**
	 * The real editor
	 */
	protected SharedPreferences.Editor editor = null;
	
	/**
	 * Editor constructor.
	 */
	public StringPreferencesEditor(final StringPreferences ownerRef)
	{
		this.owner = ownerRef;
		// The underlying editor is taken once, so every change made here is saved by one commit or
		// apply.
		this.editor = this.owner.prefs.edit();
	}
	
	/*
	 * (non-Javadoc)
	 * @see android.content.SharedPreferences.Editor#putBoolean(java.lang.String, boolean)
	 */
	@Override
	public final Editor putBoolean(final String key, final boolean value)
	{
		this.editor.putString(key, StringPreferences.encodeValue(Boolean.toString(value)));
		return this;
	}
	
	/*
	 * (non-Javadoc)
	 * @see android.content.SharedPreferences.Editor#putFloat(java.lang.String, float)
	 */
	@Override
	public final Editor putFloat(final String key, final float value)
	{
		this.editor.putString(key, StringPreferences.encodeValue(Float.toString(value)));
		return this;
	}
	
	/*
	 * (non-Javadoc)
	 * @see android.content.SharedPreferences.Editor#putInt(java.lang.String, int)
	 */
	@Override
	public final Editor putInt(final String key, final int value)
	{
		this.editor.putString(key, StringPreferences.encodeValue(Integer.toString(value)));
		return this;
	}
	
	/*
	 * (non-Javadoc)
	 * @see android.content.SharedPreferences.Editor#putLong(java.lang.String, long)
	 */
	@Override
	public final Editor putLong(final String key, final long value)
	{
		// Long.toString output is parsed back by getLong; for example 1800000 is stored as
		// "1800000".
		this.editor.putString(key, StringPreferences.encodeValue(Long.toString(value)));
		return this;
	}
	
	/*
	 * (non-Javadoc)
	 * @see android.content.SharedPreferences.Editor#putString(java.lang.String, java.lang.String)
	 */
	@Override
	public final Editor putString(final String key, final String value)
	{
		this.editor.putString(key, StringPreferences.encodeValue(value));
		return this;
	}
	
	/*
	 * (non-Javadoc)
	 * @see android.content.SharedPreferences.Editor#remove(java.lang.String)
	 */
	@Override
	public final Editor remove(final String key)
	{
		this.editor.remove(key);
		return this;
	}
	
	/*
	 * (non-Javadoc)
	 * @see android.content.SharedPreferences.Editor#clear()
	 */
	@Override
	public final Editor clear()
	{
		this.editor.clear();
		return this;
	}
	
	/*
	 * (non-Javadoc)
	 * @see android.content.SharedPreferences.Editor#commit()
	 */
	@Override
	public final boolean commit()
	{
		return this.editor.commit();
	}
	
	/*
	 * (non-Javadoc)
	 * @see android.content.SharedPreferences.Editor#apply()
	 */
	@Override
	public final void apply()
	{
		this.editor.apply();
	}


	@Override
	public final Editor putStringSet(String key, Set<String> values) {
		// Does not store anything; returns this editor so chained calls go on.
		return this;
	}
}
