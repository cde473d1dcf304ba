package app.fast.push.com;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.Set;

/**
 * SharedPreferences wrapper that stores every value as a string.
 */
public final class StringPreferences implements SharedPreferences
{
	/**
	 * The real prefs
	 */
	protected SharedPreferences prefs = null;
	
	/**
	 * The context
	 */
	protected Context context = null;
	
	/**
	 * Constructor
	 */
	public StringPreferences(final Context context, final SharedPreferences prefs)
	{
		this.prefs = prefs;
		this.context = context;
	}
	
	/*
	 * (non-Javadoc)
	 * @see android.content.SharedPreferences#getAll()
	 */
	@Override
	public final Map getAll()
	{
		// Not supported, because every stored value is a string whose original type is unknown.
		throw new UnsupportedOperationException();
	}
	
	/*
	 * (non-Javadoc)
	 * @see android.content.SharedPreferences#getBoolean(java.lang.String, boolean)
	 */
	@Override
	public final boolean getBoolean(final String key, final boolean defValue)
	{
		// A stored value other than "true" (case-insensitive) reads as false.
		final String v = this.prefs.getString(key, null);
		return (v != null) ? Boolean.parseBoolean(v) : defValue;
	}
	
	/*
	 * (non-Javadoc)
	 * @see android.content.SharedPreferences#getFloat(java.lang.String, float)
	 */
	@Override
	public final float getFloat(final String key, final float defValue)
	{
		final String v = this.prefs.getString(key, null);
		return (v != null) ? Float.parseFloat(v) : defValue;
	}
	
	/*
	 * (non-Javadoc)
	 * @see android.content.SharedPreferences#getInt(java.lang.String, int)
	 */
	@Override
	public final int getInt(final String key, final int defValue)
	{
		final String v = this.prefs.getString(key, null);
		return (v != null) ? Integer.parseInt(v) : defValue;
	}
	
	/*
	 * (non-Javadoc)
	 * @see android.content.SharedPreferences#getLong(java.lang.String, long)
	 */
	@Override
	public final long getLong(final String key, final long defValue)
	{
		final String v = this.prefs.getString(key, null);
		return (v != null) ? Long.parseLong(v) : defValue;
	}
	
	/*
	 * (non-Javadoc)
	 * @see android.content.SharedPreferences#getString(java.lang.String, java.lang.String)
	 */
	@Override
	public final String getString(final String key, final String defValue)
	{
		String v = this.prefs.getString(key, null);
		return (v != null) ? v : defValue;
	}
	
	/*
	 * (non-Javadoc)
	 * @see android.content.SharedPreferences#contains(java.lang.String)
	 */
	@Override
	public final boolean contains(final String key)
	{
		return this.prefs.contains(key);
	}
	
	/*
	 * (non-Javadoc)
	 * @see android.content.SharedPreferences#edit()
	 */
	@Override
	public final Editor edit()
	{
		// Each call returns a new editor over a new underlying editor; changes take effect only on
		// its commit or apply.
		return new StringPreferencesEditor(this);
	}
	
	/*
	 * (non-Javadoc)
	 * @see android.content.SharedPreferences#registerOnSharedPreferenceChangeListener(android.content.SharedPreferences.OnSharedPreferenceChangeListener)
	 */
	@Override
	public final void registerOnSharedPreferenceChangeListener(
			final OnSharedPreferenceChangeListener listener)
	{
		this.prefs.registerOnSharedPreferenceChangeListener(listener);
	}
	
	/*
	 * (non-Javadoc)
	 * @see android.content.SharedPreferences#unregisterOnSharedPreferenceChangeListener(android.content.SharedPreferences.OnSharedPreferenceChangeListener)
	 */
	@Override
	public final void unregisterOnSharedPreferenceChangeListener(
			final OnSharedPreferenceChangeListener listener)
	{
		this.prefs.unregisterOnSharedPreferenceChangeListener(listener);
	}
	
	/**
	 * Encode the value before it is stored; returns it unchanged.
	 */
	protected static String encodeValue(final String value)
	{
		// Identity encoding; all editor writes pass through here.
		return value;
	}

	@Override
	public final Set<String> getStringSet(String key, Set<String> defValues) {
		// Sets are not stored, so the default is returned.
		return defValues;
	}
}
