/*
 * Shows the exam layout with a banner ad, registers itself as the current fragment in
 * ModelLocator, and ties the ad's pause, resume and destroy to the fragment's lifecycle.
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

public class ExamFragment  extends Fragment{


    private AdView adView;
    
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		
		ModelLocator.getSingletonObject().fragment = this;
		final View rootView = inflater.inflate(
				R.layout.exam_fragment, container, false);
		// Look up the AdView as a resource and load a request.
	    adView = (AdView) rootView.findViewById(R.id.MyAdView);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    adView.loadAd(adRequest);
		
		return rootView;
	}	

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onDestroyView() {
        if (adView != null) {
            adView.destroy();
            // Nulling the field after destroy lets the null checks skip the released ad until
            // onCreateView assigns a new one.
            adView = null;
        }
        super.onDestroyView();
    }

   }
