/*
 * Shows the training layout with a banner ad and registers itself as ModelLocator's current
 * fragment. onCreateView creates the ad view, which is paused and resumed along with the fragment,
 * then destroyed and nulled in onDestroyView. The null checks make pause and resume skip the ad
 * while no view exists.
 */
package com.tortaren.lsslite;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import model.ModelLocator;

public class TrainingFragment extends Fragment {

	private AdView adView;

	public TrainingFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ModelLocator.getSingletonObject().fragment = this;

		View v = inflater.inflate(R.layout.training_freagment, container, false);
		
		// Look up our AdView
	    adView = (AdView) v.findViewById(R.id.MyAdView);

	    // Initiate a generic request to load it with an ad
	    adView.loadAd(new AdRequest.Builder().build());

		return v;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (adView != null) {
			adView.resume();
		}
	}

	@Override
	public void onPause() {
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	@Override
	public void onDestroyView() {
		if (adView != null) {
			adView.destroy();
			adView = null;
		}
		super.onDestroyView();
	}
}
