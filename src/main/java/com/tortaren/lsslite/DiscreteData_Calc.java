/*
 * Computes a minimum sample size for discrete data as n = ceil((z/e)² · p(1−p)), reading p and e
 * from two text fields and z from a spinner, and writes n into a third field. Recalculation starts
 * from three places: spinner selection, any touch on the root view, and focus changes on the two
 * inputs. Each path calls calculation() only after both fields are filled and inputsInRange()
 * accepts them. The shared Confidenceinterval field holds z and must be set before calculation()
 * runs. In portrait a help page also loads into an inline WebView, and the ad follows the fragment
 * lifecycle.
 */
package com.tortaren.lsslite;

import android.app.Dialog;
import android.app.Fragment;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import model.ModelLocator;

public class DiscreteData_Calc extends Fragment implements CalculatorInterface, View.OnFocusChangeListener {

	EditText etExpectedProportionofError;
	EditText etDesiredMarginofError;
	EditText etResultMinimumSampleSize;
	/** Expected Proportion of Error [P] - 1-wrong answer, where P = prop of errors */
	Double ExpectedProportionofError;
	/** Desired Margin of Error, [e] */
	Double DesiredMarginofError;
	/** Result Minimum Sample Size, [n] */
	Double Result_MinimumSampleSize;
	Spinner spinner;
	String[] spinerArray;
	/** Confidence Interval is the value of z by which sdt. dev. is multiplied */
	Double Confidenceinterval;
	/**
	 * Set only in portrait and stays null in landscape, so fragmentWebView() must run only after
	 * the portrait branch in onCreateView assigns it.
	 */
	WebView wb;
	 private AdView adView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ModelLocator.getSingletonObject().fragment = this;
		final View rootView = inflater.inflate(
				R.layout.activity_discrete_data_calc, container, false);
		int orientation = getResources().getConfiguration().orientation;
		if (orientation == Configuration.ORIENTATION_PORTRAIT) {
			wb = (WebView) rootView
					.findViewById(R.id.wvHelp_DiscreteDataCalcHelpDialog);
			fragmentWebView();
		}
		etExpectedProportionofError = (EditText) rootView
				.findViewById(R.id.etExpectedProportionofError_ActivityDsicreteDataCalc);
		etDesiredMarginofError = (EditText) rootView
				.findViewById(R.id.etDesiredMarginofError_ActivityDsicreteDataCalc);
		etResultMinimumSampleSize = (EditText) rootView
				.findViewById(R.id.etMinimumSampleSize_ActivityDsicreteDataCalc);
		
		// Only the two inputs get this listener; the result field is written by calculation() and
		// does not trigger a recalculation.
		etExpectedProportionofError.setOnFocusChangeListener(this);
		etDesiredMarginofError.setOnFocusChangeListener(this);
		spinner = (Spinner) rootView
	    .findViewById(R.id.spinerConfidenceInterval_ActivityDsicreteDataCalc);
		
		 ArrayAdapter<CharSequence> adapter=
			       ArrayAdapter.createFromResource(getActivity(),R.array.spiner_array_sample_calculators,R.layout.spiner_textview);
				  
				   adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				   spinner.setAdapter(adapter);	
				   
				   
				   spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

						@Override
						public void onItemSelected(AdapterView<?> arg0, View arg1,
								int arg2, long arg3) {
							int spinnerPosition = arg0.getSelectedItemPosition();
							spinerArray=getResources().getStringArray(R.array.spiner_array_sample_calculators);
							// Position 0 selects z = 1.95996 and every other position uses
							// 2.57583; assigning z here is also what later lets the touch handler
							// run, since it needs a non-null value.
							if(spinnerPosition == 0)
								Confidenceinterval = 1.95996;
							else
								Confidenceinterval = 2.57583;
							
							
							// Calculates only when both fields are non-empty and lie in 0..1 inclusive.
							if(!etDesiredMarginofError.getText().toString().equals("") && !etExpectedProportionofError.getText().toString().equals("")
									&& inputsInRange())
							{	
								calculation();
							}
						}

						@Override
						public void onNothingSelected(AdapterView<?> arg0) {
						}
					});		   
		rootView.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// Requires z to be set already; until a spinner selection or a focus gain
					// assigns it, touches do nothing.
					if(!etDesiredMarginofError.getText().toString().equals("") && !etExpectedProportionofError.getText().toString().equals("")
							&& Confidenceinterval!=null)
					{
						if(inputsInRange())
						{
						ExpectedProportionofError = Double.parseDouble(etExpectedProportionofError.getText().toString());
						DesiredMarginofError = Double.parseDouble(etDesiredMarginofError.getText().toString());
						// For an ArrayAdapter the item id equals the position, so this matches the
						// spinner listener's choice.
						if (spinner.getSelectedItemId() == 0)
							Confidenceinterval = 1.95996;
						else
							Confidenceinterval = 2.57583;
						calculation();
						}
					}
					return false;
				}
		      });	
		
		// Look up the AdView as a resource and load a request.
	    adView = (AdView) rootView.findViewById(R.id.MyAdView);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    adView.loadAd(adRequest);
		return rootView;

	}

	@Override
	public void onPause() {
		if (adView != null)
			adView.pause();
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (adView != null)
			adView.resume();
	}

	@Override
	public void onDestroyView() {
		if (adView != null)
			adView.destroy();
		super.onDestroyView();
	}

	/**
	 * Accepts the inputs only when p and e each lie within 0..1, bounds included; text that is not
	 * a number, such as "-" or ".", makes parseDouble throw and yields false. e = 0 is accepted,
	 * and calculation() then shows Infinity, or NaN when p is 0 or 1.
	 */
	private boolean inputsInRange() {
		try {
			double p = Double.parseDouble(etExpectedProportionofError.getText().toString());
			double e = Double.parseDouble(etDesiredMarginofError.getText().toString());
			return p <= 1 && p >= 0 && e <= 1 && e >= 0;
		} catch (NumberFormatException ex) {
			return false;
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		
		// On losing focus with both fields filled but out of range or unparseable, both inputs are
		// cleared and the result field keeps its previous value.
		if(!hasFocus) {  
			if(!etDesiredMarginofError.getText().toString().equals("") && !etExpectedProportionofError.getText().toString().equals(""))
			{
			
			if(inputsInRange())
				calculation();
			else
			{
				etDesiredMarginofError.setText("");
				etExpectedProportionofError.setText("");
			}
			      
			}
        } else {
        	
        	// On gaining focus, this calculates only when z is still unset and both inputs lie in
        	// 0..1. It sets z from the spinner first.
        	if(!etDesiredMarginofError.getText().toString().equals("") && !etExpectedProportionofError.getText().toString().equals("")
        			&& Confidenceinterval==null && inputsInRange()) {
				ExpectedProportionofError = Double.parseDouble(etExpectedProportionofError.getText().toString());
				DesiredMarginofError = Double.parseDouble(etDesiredMarginofError.getText().toString());
				if (spinner.getSelectedItemId() == 0)
					Confidenceinterval = 1.95996;
				else
					Confidenceinterval = 2.57583;
				calculation();
        	}
        }
	}

	/**
	 * Re-parses both fields itself, so a caller only needs z set and the fields passing
	 * inputsInRange(); a null Confidenceinterval or bad text throws. Example with z = 1.95996, e =
	 * 0.05, p = 0.1: 39.1992² ≈ 1536.58, times 0.1 · 0.9 gives ≈ 138.29, rounded up to 139 and
	 * shown as "139.0" because Double.toString keeps the decimal.
	 */
	public void calculation() {
		ExpectedProportionofError = Double.parseDouble(etExpectedProportionofError.getText().toString());
		DesiredMarginofError = Double.parseDouble(etDesiredMarginofError.getText().toString());
		Result_MinimumSampleSize = Math
				.ceil(Math
						.pow((Confidenceinterval / DesiredMarginofError), 2)
						* (ExpectedProportionofError)
						* (1 - (ExpectedProportionofError)));
		etResultMinimumSampleSize.setText(Result_MinimumSampleSize.toString());

	}
	
	public void fragmentWebView() {
		// Any language code other than "en" falls back to the _de page.
		if(ModelLocator.getSingletonObject().appLanguage.equals("en"))
			wb.loadUrl("file:///android_asset/Content/calc_sample_discrete_en.html");
		else 
			wb.loadUrl("file:///android_asset/Content/calc_sample_discrete_de.html");
		wb.setWebViewClient(new MyWebViewClient());
	}
	
	@Override
	public void fragmentDialogWebView() {
		// Builds a separate dialog with its own local WebView, so this works in either
		// orientation, independent of the wb field.
		Dialog dialog = new Dialog(getActivity());
		dialog.setContentView(R.layout.process_sigma_calculators_help_dialog);
		WebView wb = (WebView) dialog
				.findViewById(R.id.wvHelp_ProcessSigmaCalculatorHelpDialog);
		
		if(ModelLocator.getSingletonObject().appLanguage.equals("en"))
			wb.loadUrl("file:///android_asset/Content/calc_sample_discrete_en.html");
		else
			wb.loadUrl("file:///android_asset/Content/calc_sample_discrete_de.html");
		
		wb.setWebViewClient(new MyWebViewClient());
		
		dialog.setCancelable(true);
		dialog.setTitle("Help");
		dialog.show();
	}

	/**
	 * Keeps link navigation inside the WebView: returning true after loading the URL in the same
	 * view stops the system from handing it elsewhere.
	 */
	private class MyWebViewClient extends WebViewClient {

			@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {

			view.loadUrl(url);
			return true;
		   }
		  }
}
