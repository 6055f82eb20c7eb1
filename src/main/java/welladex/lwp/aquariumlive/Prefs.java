/*
 * Settings screen inflated from res/xml/prefs.xml, whose keys are App's field names.
 */
package welladex.lwp.aquariumlive;

import android.os.Bundle;
import android.preference.PreferenceActivity;

public class Prefs extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.prefs);
	}
}
