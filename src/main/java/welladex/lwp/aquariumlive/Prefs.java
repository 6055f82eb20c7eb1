package welladex.lwp.aquariumlive;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/** The settings screen, opened by a double tap or from the wallpaper picker. */
public class Prefs extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.prefs);
	}
}
