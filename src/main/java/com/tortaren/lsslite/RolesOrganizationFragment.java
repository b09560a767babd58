/*
 * Shows the roles organization chart as a set of buttons and hands each tap to the hosting
 * activity. onCreateView inflates the layout, binds every button, gives each a click listener and
 * loads a banner ad. Every listener ends by calling mCallback.sendHTMLFileName with a bundled HTML
 * asset URL, a display title and an integer code, so onAttach must already have stored the
 * activity as mCallback. The language is read from the shared ModelLocator singleton at click
 * time, so a language change applies on the next tap without rebuilding the view.
 */
package com.tortaren.lsslite;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import model.ModelLocator;

public class RolesOrganizationFragment extends Fragment {

	/**
	 * Several buttons lead to the same page. The three champion buttons all open the champion page
	 * with code 2, and both black belt buttons open the black belt page with code 4, so a role
	 * drawn more than once in the chart opens one shared page.
	 */
	Button btnSponsor, btnMasterBlackBeltL1, btnChampionL2_1, btnChampionL2_2,
			btnChampionL2_3, btnBlackBeltL3_1, btnBlackBeltL3_2,
			btnGreenBeltL3, btnGreenBeltL4, btnYellowBeltL4, btnYellowBeltL5_3,
			btnYellowBeltL5, btnControllerL1,btnProcessOwner;

	/**
	 * Holds the host activity, which onAttach casts and stores; it stays null until then, and
	 * every click listener dereferences it.
	 */
	OnButtonClickListener mCallback;

	/**
	 * Scratch fields overwritten by whichever listener ran last; each listener sets both before
	 * calling the callback, so no value carries over from an earlier tap.
	 */
	String url, Title;
	
	private AdView adView;

	public RolesOrganizationFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Publishes this fragment on the singleton so other code can reach the fragment currently
		// shown; whichever fragment's onCreateView ran last wins, and TrainingFragment does the
		// same.
		ModelLocator.getSingletonObject().fragment = this;
		// attachToRoot is false because the framework adds the returned view to container itself;
		// passing container still lets the layout root's parameters resolve against it.
		View rootView = inflater.inflate(R.layout.fragment_roles_organization,
				container, false);

		btnSponsor = (Button) rootView
				.findViewById(R.id.btnSponsor_FragmentRolesOrganization);
		btnMasterBlackBeltL1 = (Button) rootView
				.findViewById(R.id.btnMasterBlackBelt_FragmentRolesOrganization);
		btnControllerL1 = (Button)rootView.findViewById(R.id.btnController_FragmentRolesOrganization);
		
		btnChampionL2_1 = (Button) rootView
				.findViewById(R.id.btnChampion1_FragmentRolesOrganization);
		btnChampionL2_2 = (Button) rootView
				.findViewById(R.id.btnChampion2_FragmentRolesOrganization);
		btnChampionL2_3 = (Button) rootView
				.findViewById(R.id.btnChampion3_FragmentRolesOrganization);
		
		btnProcessOwner = (Button)rootView.findViewById(R.id.btnProcessOwner_FragmentRolesOrganization);

		btnBlackBeltL3_1 = (Button) rootView
				.findViewById(R.id.btnBlackBelt_FragmentRolesOrganization);
		btnGreenBeltL3 = (Button) rootView
				.findViewById(R.id.btnGreenBelt_FragmentRolesOrganization);
		btnBlackBeltL3_2 = (Button) rootView
				.findViewById(R.id.btnBlackBelt2_FragmentRolesOrganization);
		btnGreenBeltL4 = (Button) rootView
				.findViewById(R.id.btnGreenBelt2_FragmentRolesOrganization);
		btnYellowBeltL4 = (Button) rootView
				.findViewById(R.id.btnYellowBelt_FragmentRolesOrganization);
		btnYellowBeltL5_3 = (Button) rootView
				.findViewById(R.id.btnBlackBelt3_FragmentRolesOrganization);
		btnYellowBeltL5 = (Button) rootView
				.findViewById(R.id.btnYellowBelt3_FragmentRolesOrganization);

		// Every listener below follows one pattern. It picks the "_de" asset only when appLanguage
		// equals exactly "de" and the "_en" asset otherwise, then passes the URL, a fixed English
		// title and a per-role code to the host. Any other language value, for example "fr", falls
		// back to English.
		btnSponsor.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (ModelLocator.getSingletonObject().appLanguage.equals("de"))
					url = "file:///android_asset/Content/roles_sponsor_de.html";
				else
					url = "file:///android_asset/Content/roles_sponsor_en.html";
				Title = "Sponsor";
				// Code 1 is sent for sponsor; the other listeners send 3 for master black belt, 8
				// for controller, 2 for champion, 7 for process owner, 4 for black belt, 5 for
				// green belt and 6 for yellow belt, so buttons that share a page also share a
				// code.
				mCallback.sendHTMLFileName(url, Title, 1);
			}
		});

		btnMasterBlackBeltL1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (ModelLocator.getSingletonObject().appLanguage.equals("de"))
					url = "file:///android_asset/Content/roles_masterblackbelt_de.html";
				else
					url = "file:///android_asset/Content/roles_masterblackbelt_en.html";

				Title = "Master Black Belt";
				mCallback.sendHTMLFileName(url, Title, 3);
			}
		});
		
		// Controller is the one role whose asset name does not follow its title: it loads
		// roles_controlling_de.html or roles_controlling_en.html.
		btnControllerL1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (ModelLocator.getSingletonObject().appLanguage.equals("de"))
					url = "file:///android_asset/Content/roles_controlling_de.html";
				else
					url = "file:///android_asset/Content/roles_controlling_en.html";

				Title = "Controller";
				mCallback.sendHTMLFileName(url, Title, 8);
			}
		});

		btnChampionL2_1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (ModelLocator.getSingletonObject().appLanguage.equals("de"))
					url = "file:///android_asset/Content/roles_champion_de.html";
				else
					url = "file:///android_asset/Content/roles_champion_en.html";

				Title = "Champion";
				mCallback.sendHTMLFileName(url, Title, 2);
			}
		});

		// Same page, title and code as the first champion button; only the button that was tapped
		// differs.
		btnChampionL2_2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (ModelLocator.getSingletonObject().appLanguage.equals("de"))
					url = "file:///android_asset/Content/roles_champion_de.html";
				else
					url = "file:///android_asset/Content/roles_champion_en.html";

				Title = "Champion";
				mCallback.sendHTMLFileName(url, Title, 2);
			}
		});

		btnChampionL2_3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (ModelLocator.getSingletonObject().appLanguage.equals("de"))
					url = "file:///android_asset/Content/roles_champion_de.html";
				else
					url = "file:///android_asset/Content/roles_champion_en.html";

				Title = "Champion";
				mCallback.sendHTMLFileName(url, Title, 2);
			}
		});
		
		btnProcessOwner.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (ModelLocator.getSingletonObject().appLanguage.equals("de"))
					url = "file:///android_asset/Content/roles_processowner_de.html";
				else
					url = "file:///android_asset/Content/roles_processowner_en.html";

				Title = "Process Owner";
				mCallback.sendHTMLFileName(url, Title, 7);
			}
		});
		

		btnBlackBeltL3_1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (ModelLocator.getSingletonObject().appLanguage.equals("de"))
					url = "file:///android_asset/Content/roles_blackbelt_de.html";
				else
					url = "file:///android_asset/Content/roles_blackbelt_en.html";

				Title = "Black Belt";
				mCallback.sendHTMLFileName(url, Title, 4);
			}
		});

		btnGreenBeltL3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (ModelLocator.getSingletonObject().appLanguage.equals("de"))
					url = "file:///android_asset/Content/roles_greenbelt_de.html";
				else
					url = "file:///android_asset/Content/roles_greenbelt_en.html";

				Title = "Green Belt";
				mCallback.sendHTMLFileName(url, Title, 5);
			}
		});

		btnBlackBeltL3_2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (ModelLocator.getSingletonObject().appLanguage.equals("de"))
					url = "file:///android_asset/Content/roles_blackbelt_de.html";
				else
					url = "file:///android_asset/Content/roles_blackbelt_en.html";

				Title = "Black Belt";
				mCallback.sendHTMLFileName(url, Title, 4);
			}
		});

		btnGreenBeltL3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (ModelLocator.getSingletonObject().appLanguage.equals("de"))
					url = "file:///android_asset/Content/roles_greenbelt_de.html";
				else
					url = "file:///android_asset/Content/roles_greenbelt_en.html";

				Title = "Green Belt";
				mCallback.sendHTMLFileName(url, Title, 5);
			}
		});

		btnGreenBeltL4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (ModelLocator.getSingletonObject().appLanguage.equals("de"))
					url = "file:///android_asset/Content/roles_greenbelt_de.html";
				else
					url = "file:///android_asset/Content/roles_greenbelt_en.html";

				Title = "Green Belt";
				mCallback.sendHTMLFileName(url, Title, 5);
			}
		});

		// The three yellow belt listeners are identical, each sending the yellow belt page with
		// code 6.
		btnYellowBeltL4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (ModelLocator.getSingletonObject().appLanguage.equals("de"))
					url = "file:///android_asset/Content/roles_yellowbelt_de.html";
				else
					url = "file:///android_asset/Content/roles_yellowbelt_en.html";

				Title = "Yellow Belt";
				mCallback.sendHTMLFileName(url, Title, 6);
			}
		});

		btnYellowBeltL5_3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (ModelLocator.getSingletonObject().appLanguage.equals("de"))
					url = "file:///android_asset/Content/roles_yellowbelt_de.html";
				else
					url = "file:///android_asset/Content/roles_yellowbelt_en.html";

				Title = "Yellow Belt";
				mCallback.sendHTMLFileName(url, Title, 6);
			}
		});

		btnYellowBeltL5.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (ModelLocator.getSingletonObject().appLanguage.equals("de"))
					url = "file:///android_asset/Content/roles_yellowbelt_de.html";
				else
					url = "file:///android_asset/Content/roles_yellowbelt_en.html";

				Title = "Yellow Belt";
				mCallback.sendHTMLFileName(url, Title, 6);
			}
		});

		// Look up our AdView
		adView = (AdView) rootView.findViewById(R.id.MyAdView);

		// Initiate a generic request to load it with an ad
		adView.loadAd(new AdRequest.Builder().build());
		
		return rootView;
	}

	@Override
	public void onDestroyView() {
		// Releases the ad view before the view hierarchy is torn down; onCreateView assigns adView
		// each time it builds a view.
		adView.destroy();
		super.onDestroyView();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// The cast is the contract check: an activity that does not implement
			// OnButtonClickListener makes attach fail at once with a ClassCastException naming the
			// activity, rather than failing on the first tap.
			mCallback = (OnButtonClickListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement OnHeadlineSelectedListener");
		}
	}

}
