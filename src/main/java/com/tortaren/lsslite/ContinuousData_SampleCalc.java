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

/**
 * Fragment that computes a minimum sample size from an estimated standard deviation, a margin of
 * error and a confidence value picked in the spinner. The result is refreshed on focus change, on
 * spinner selection and on touches on the background.
 */
public class ContinuousData_SampleCalc extends Fragment implements CalculatorInterface,View.OnFocusChangeListener{

	EditText etEstimatedStandardDeviation,	
			 etDesiredMarginofError, 	
			etResultMinimumSampleSize;

	Spinner spinner;	
	String [] spinerArray;
	
	WebView wb;		
	
	private Double Confidenceinterval,
	EstimatedStandardDeviation,
	DesiredMarginofError,
	Result_MinimumSampleSize;	


	
	private AdView adView;

	//On created 
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);				
		// Registers this fragment in the shared model locator each time its view is created.
		ModelLocator.getSingletonObject().fragment=this;
		//Setting content view of the layout		
		View rootView = inflater.inflate(R.layout.activity_continuous_data_sample_calc, container, false);


		// The help WebView is only looked up in portrait. In landscape wb stays null, so
		// fragmentWebView must not run then, and help goes through fragmentDialogWebView.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
		{

			//Webview 
			wb=(WebView) rootView.findViewById(R.id.wvHelp_ContinuousDataSampleCalcHelpDialog);
			//load the content	
			fragmentWebView();
		}
		//Text views and text field object assigned 
		etEstimatedStandardDeviation=(EditText) rootView.findViewById(R.id.etEstimatedStandardDeviation_ActivityContinuousDataSampleCalc);
		etDesiredMarginofError=(EditText) rootView.findViewById(R.id.etDesiredMarginofError_ActivityContinuousDataSampleCalc);
		
		etResultMinimumSampleSize=(EditText) rootView.findViewById(R.id.etMinimumSampleSize_ActivityContinuousDataSampleCalc);


		//////////////////////////////////////////////////////


		//Listeners assigned 
		etEstimatedStandardDeviation.setOnFocusChangeListener(this);			
		etDesiredMarginofError.setOnFocusChangeListener(this);			
		

		
		
		//Spiners define 
		spinner = (Spinner) rootView.findViewById(R.id.spinerConfidenceInterval_ActivityContinuousDataSampleCalc);
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getActivity(), R.array.spiner_array_sample_calculators, R.layout.spiner_textview);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);	
		//Method for this spinner if item selected 
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
				
				int pos=parent.getSelectedItemPosition(); 
				spinerArray=getResources().getStringArray(R.array.spiner_array_sample_calculators);	
				
				// Spinner position 0 selects 1.95996 and every other position selects 2.57583.
				if(pos==0)
				{
					Confidenceinterval=1.95996;
				}
				else
				{
					Confidenceinterval=2.57583;
				}
				if(!(etDesiredMarginofError.getText().toString().equals("")||
						etEstimatedStandardDeviation.getText().toString().equals(""))
				)
				{
					try
					{
						if(Double.parseDouble(etDesiredMarginofError.getText().toString())>0)
						{
							calculation();
						}
					}
					catch(NumberFormatException e)
					{
						// Text that is not a number, such as a lone sign or point, gives no result.
					}
				}			
				
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}

		});
		

		//On touch listener 
		rootView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
	
				
				if(!(etDesiredMarginofError.getText().toString().equals("")||
						etEstimatedStandardDeviation.getText().toString().equals(""))
				)
				{					
					// The null check covers touches that arrive before the spinner listener has
					// set a confidence value.
					try {
					if((Confidenceinterval!=null)&&
							(Double.parseDouble(etEstimatedStandardDeviation.getText().toString())>=0)&&
							(Double.parseDouble(etDesiredMarginofError.getText().toString())>0))
					{		
						if(spinner.getSelectedItemId()==0)
						{
							Confidenceinterval=1.95996;
						}
						else
						{
							Confidenceinterval=2.57583;
						}
						
						
						EstimatedStandardDeviation=Double.parseDouble(etEstimatedStandardDeviation.getText().toString());
						DesiredMarginofError=Double.parseDouble(etDesiredMarginofError.getText().toString());
				
						calculation();	
					}
					} catch (NumberFormatException e) {
						// Text that is not a number, such as a lone sign or point, gives no result.
					}

				}
				
				
				
				
				// Returning false leaves the touch unconsumed, so normal view handling still runs.
				return false;
			}
		});


		////////////////////////////////////////////////////

		
		adView = (AdView) rootView.findViewById(R.id.MyAdView);
		adView.loadAd(new AdRequest.Builder().build());	

		return rootView;
	}

	@Override
	public void onDestroyView() {
		adView.destroy();
		super.onDestroyView();
	}




	//******************On focus changed method of listerners ****************************//
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		
		if(!hasFocus)
		{
			if(!(etDesiredMarginofError.getText().toString().equals("")||
					etEstimatedStandardDeviation.getText().toString().equals(""))
			)
			{
				try
				{
				// A margin of error of 0 would make the quotient infinite, so it must be above zero.
				if((Double.parseDouble(etEstimatedStandardDeviation.getText().toString())>=0)&&
							(Double.parseDouble(etDesiredMarginofError.getText().toString())>0))
				{
				calculation();
				}
				
				else
				{
					//Negative values and a zero margin of error are not accepted, clear the inputs
					etDesiredMarginofError.setText("");
					
					etEstimatedStandardDeviation.setText("");
				}
				}
				catch(NumberFormatException e)
				{
					// Text that is not a number, such as a lone sign or point, gives no result.
				}

			}
		}

		else
		{
			if(!(etDesiredMarginofError.getText().toString().equals("")||
					etEstimatedStandardDeviation.getText().toString().equals(""))
			)
			{
				// The confidence value is taken from the current spinner item here only when no
				// spinner callback has set it yet. Otherwise gaining focus does nothing.
				if(Confidenceinterval==null)
				{
					
					
					if(spinner.getSelectedItemId()==0)
					{
						Confidenceinterval=1.95996;
					}
					else
					{
						Confidenceinterval=2.57583;
					}
					
					
					EstimatedStandardDeviation=Double.parseDouble(etEstimatedStandardDeviation.getText().toString());
					DesiredMarginofError=Double.parseDouble(etDesiredMarginofError.getText().toString());
			
					calculation();
				}
			}
		}

	}
	//************************** FINAL CALCULATION OF ALL Fields ******************************//
	public void calculation()
	{
		//Conversion of text into double 
		EstimatedStandardDeviation=Double.parseDouble(etEstimatedStandardDeviation.getText().toString());
		DesiredMarginofError=Double.parseDouble(etDesiredMarginofError.getText().toString());

		//minimum Sample Size
		Result_MinimumSampleSize=Math.ceil(Math.pow(((Confidenceinterval*EstimatedStandardDeviation)/(DesiredMarginofError)), 2));
		etResultMinimumSampleSize.setText(Result_MinimumSampleSize.toString());

		

	}

	
	//////////////////START WEB VIEW DATA LOADING FOR THE FRAGMENT ////////////////////////
	//Load content of web view 
	public void fragmentWebView()
	{
		//Link to the page to load 
		if(ModelLocator.getSingletonObject().appLanguage.equals("en"))
		{
			// Only "en" selects the English page; any other language value loads the German one.
			wb.loadUrl("file:///android_asset/Content/calc_sample_cont_en.html");	
		}
		else
		{
			wb.loadUrl("file:///android_asset/Content/calc_sample_cont_de.html");
		}

		wb.setWebViewClient(new MyWebViewClient());	
	}

	//Load content of web view 
	@Override
	public void fragmentDialogWebView()
	{
		// The help dialog has its own WebView, separate from wb, so it works in either
		// orientation.
		Dialog dialog = new Dialog(getActivity());
		dialog.setContentView(R.layout.process_sigma_calculators_help_dialog);	
		WebView wb=(WebView) dialog.findViewById(R.id.wvHelp_ProcessSigmaCalculatorHelpDialog);
		
		if(ModelLocator.getSingletonObject().appLanguage.equals("en"))
		{
			wb.loadUrl("file:///android_asset/Content/calc_sample_cont_en.html");	
		}
		else
		{
			wb.loadUrl("file:///android_asset/Content/calc_sample_cont_de.html");
		}
	
		wb.setWebViewClient(new MyWebViewClient());
		dialog.setCancelable(true);
		dialog.setTitle("Help");
		dialog.show();
	}


	//Web view client 
	private class MyWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Loading the link in this view and returning true keeps navigation inside this
			// WebView.
			view.loadUrl(url);
			return true;
		}
	}

	//////////////////END WEB VIEW DATA LOADING FOR THE FRAGMENT ////////////////////////

}
