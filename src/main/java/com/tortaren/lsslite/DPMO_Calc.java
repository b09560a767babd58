/*
 * Computes defects per million opportunities, yield and sigma level from three inputs (units,
 * defects, opportunities per unit) plus a spinner choice that adds a shift of 1.5 or 0 to the
 * sigma level. Four paths start the work: spinner selection, a touch on the root view, focus loss,
 * and focus gain while no shift is set yet. Each path ends in calculation, which parses the three
 * fields itself and turns the yield into a z value through norminv, a piecewise rational
 * approximation of the inverse standard normal distribution. A help page is loaded into an inline
 * WebView in portrait or into a dialog, picking the _en page when appLanguage is "en" and the _de
 * page otherwise.
 */
package com.tortaren.lsslite;

import android.annotation.SuppressLint;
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

import java.text.DecimalFormat;

import model.ModelLocator;

@SuppressLint("ValidFragment") public class DPMO_Calc extends Fragment implements CalculatorInterface,View.OnFocusChangeListener
{		
	//Main class input operation assigning variables 
	EditText 	
	etNumberofUnits,
	etNumberofDefects,
	etNumberofDefectOppert,
	etResult_DefectsperMillionOppert,
	etResult_Yield,
	etResult_SigmaLevel;

	Spinner 	spiner;
	String[] 	spinerArray;
	WebView 	wb;	
	/**
	 * TypeofDataMeasured is the shift added to the z value; it stays null until the spinner
	 * listener or the focus-gain path sets it, and the touch path waits for it to be non-null.
	 */
	Double 	//User input and result variables 
	NumberofUnits,
	NumberofDefects,
	NumberofDefectOppert, 
	Result_DefectsperMillionOppert,
	Result_Yield,
	Result_SigmaLevel,
	TypeofDataMeasured;	
	private AdView adView;	
	/////////////////////////////////////////////////////////////////////////////////////////////////

	//Rational approximation of the inverse normal cumulative distribution function,
	//used for the sigma level

	//Inverse normal CDF region bounds and error codes
	private final double LOW = 0.02425;
	/**
	 * HIGH equals 1 - LOW; probabilities below LOW or above HIGH take the tail formula, the rest
	 * the central formula.
	 */
	private final double HIGH = 0.97575;
	private final double EDOM = 33.;
	private final double ERANGE = 34.;


	/**
	 * Coefficients of the central numerator, a polynomial in r = (p - 0.5)², whose value norminv
	 * then multiplies by q = p - 0.5.
	 */
	static final double[] centralNumerator = {

		-3.969683028665376e+001,  2.209460984245205e+002,

		-2.759285104469687e+002,  1.383577518672690e+002,

		-3.066479806614716e+001,  2.506628277459239e+000

	}; 


	/**
	 * Central denominator; norminv supplies its constant term 1 after these five coefficients.
	 */
	static final double[] centralDenominator = {			

		-5.447609879822406e+001,  1.615858368580409e+002,

		-1.556989798598866e+002,  6.680131188771972e+001,

		-1.328068155288572e+001		

	};

	/**
	 * Tail numerator, a polynomial in q = sqrt(-2 ln p), or in q = sqrt(-2 ln(1 - p)) for the
	 * upper tail.
	 */
	static final double[] tailNumerator = {			


		-7.784894002430293e-003, -3.223964580411365e-001,

		-2.400758277161838e+000, -2.549732539343734e+000,

		4.374664141464968e+000,  2.938163982698783e+000

	}; 


	/**
	 * Tail denominator; as in the central case, norminv adds the constant term 1.
	 */
	static final double[] tailDenominator = {			

		7.784695709041462e-003,  3.224671290700398e-001,

		2.445134137142996e+000,  3.754408661907416e+000

	};




	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);				
		// Stores this fragment in the fragment field of the ModelLocator singleton, replacing any
		// fragment stored there before.
		ModelLocator.getSingletonObject().fragment=this;
		//Setting content view of the layout		
		View rootView = inflater.inflate(R.layout.activity_dpmo_calc, container, false);


		// wb is only looked up and loaded in portrait; in other orientations it stays null, so
		// fragmentWebView needs the portrait layout.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) 
		{			
			//Webview 
			wb=(WebView) rootView.findViewById(R.id.wvHelp_ProcessSigmaCalculatorHelpDialog);
			//load the content	
			fragmentWebView();			
		}



		//Text views and text field object assigned 
		etNumberofUnits=(EditText) rootView.findViewById(R.id.etNumberofUnits_ActivitydpmoCal);
		etNumberofDefects=(EditText) rootView.findViewById(R.id.etNumberofDefects_ActivitydpmoCal);
		etNumberofDefectOppert=(EditText) rootView.findViewById(R.id.etNumberofDefectsOppertunities_ActivitydpmoCal);

		etResult_DefectsperMillionOppert = (EditText) rootView.findViewById(R.id.etDefectsPerMillionOppertunities_ActivitydpmoCal);
		etResult_Yield=(EditText) rootView.findViewById(R.id.etYeild_ActivitydpmoCal);
		etResult_SigmaLevel=(EditText) rootView.findViewById(R.id.etSigmaLevel_ActivitydpmoCal);

		//////////////////////////////////////////////////////


		//Listeners assigned 
		etNumberofUnits.setOnFocusChangeListener(this);			
		etNumberofDefects.setOnFocusChangeListener(this);			
		etNumberofDefectOppert.setOnFocusChangeListener(this);	


		//Spiners define 
		spiner = (Spinner) rootView.findViewById(R.id.spinerTypeofDataMeasured_ActivitydpmoCal);
		// The spinner entries come from R.array.spiner_array; their positions decide the shift.
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getActivity(), R.array.spiner_array, R.layout.spiner_textview);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spiner.setAdapter(adapter);	
		//Method for this spinner if item selected 
		spiner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
				int pos=parent.getSelectedItemPosition(); 
				spinerArray=getResources().getStringArray(R.array.spiner_array);	

				// Positions 0 and 1 add 1.5 to the sigma level, any later position adds 0.
				if(pos==0||pos==1)
				{
					TypeofDataMeasured=1.5;
				}
				else
				{
					TypeofDataMeasured=0.0;
				}

				// All three fields must be non-empty before any parsing is tried.
				if(!(etNumberofUnits.getText().toString().equals("")||
						etNumberofDefects.getText().toString().equals("")||
						etNumberofDefectOppert.getText().toString().equals("")))
				{
					// Same range checks as in the touch and focus paths.
					if(inputsInRange())
					{
						calculation();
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

				if(!(etNumberofUnits.getText().toString().equals("")||
						etNumberofDefects.getText().toString().equals("")||
						etNumberofDefectOppert.getText().toString().equals(""))
				)
				{
					// The touch path calculates only once the spinner has set the shift;
					// calculation parses the fields again, so these assignments are overwritten.
					if((TypeofDataMeasured!=null)&&inputsInRange())
					{
						NumberofUnits=Double.parseDouble(etNumberofUnits.getText().toString());
						NumberofDefects=Double.parseDouble(etNumberofDefects.getText().toString());
						NumberofDefectOppert=Double.parseDouble(etNumberofDefectOppert.getText().toString());

						// With an ArrayAdapter the item id equals the position, so this matches
						// the positions used by the spinner listener.
						if((spiner.getSelectedItemId()==0)||spiner.getSelectedItemId()==1)
						{
							TypeofDataMeasured=1.5;								
						}
						else
						{
							TypeofDataMeasured=0.0;								
						}

						calculation();	
					}

				}

				// Returning false leaves the touch unconsumed, so the view's normal touch handling
				// still runs.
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
		// The ad view is destroyed before the base class tears down the view hierarchy.
		adView.destroy();
		super.onDestroyView();
	}

	// The range checks of the spinner, touch and focus paths. Input that does not parse, such as
	// a lone "." or "-", fails them.
	private boolean inputsInRange() {
		try {
			// All four checks must hold. Since defects are at least 5 and below units ×
			// opportunities, that product is positive and the yield falls strictly between 0 and
			// 1, so norminv stays finite. Example: units 100, defects 10, opportunities 5 gives
			// 100 > 2, 10 >= 5, 10 < 500, 5 > 0.1, so the result is true. An opportunities value
			// of 0 gives 10/0 = Infinity, so the first check fails.
			return (Double.parseDouble(etNumberofUnits.getText().toString())>(Double.parseDouble(etNumberofDefects.getText().toString())/Double.parseDouble(etNumberofDefectOppert.getText().toString())))&&
					(Double.parseDouble(etNumberofDefects.getText().toString())>=5)&&
					(Double.parseDouble(etNumberofDefects.getText().toString())<(Double.parseDouble(etNumberofUnits.getText().toString())*Double.parseDouble(etNumberofDefectOppert.getText().toString())))&&
					(Double.parseDouble(etNumberofDefectOppert.getText().toString())>(Double.parseDouble(etNumberofDefects.getText().toString())/Double.parseDouble(etNumberofUnits.getText().toString())));
		} catch (NumberFormatException ex) {
			// Text that does not parse counts as out of range, so the callers skip the calculation
			// instead of throwing.
			return false;
		}
	}




	//******************On focus changed method of listerners ****************************//
	@Override
	public void onFocusChange(View v, boolean hasFocus) 
	{	

		//When focus is lost the inputs are validated before calculating; when focus is gained
		//the data type is set from the spinner if it is still missing

		if(!hasFocus)
		{

			if(!(etNumberofUnits.getText().toString().equals("")||
					etNumberofDefects.getText().toString().equals("")||
					etNumberofDefectOppert.getText().toString().equals(""))
			)
			{
				// On focus loss, out-of-range input leaves the earlier results on screen and
				// clears nothing.
				if(inputsInRange())
				{
					calculation();

				}				
			}
		}

		else
		{
			if(!(etNumberofUnits.getText().toString().equals("")||
					etNumberofDefects.getText().toString().equals("")||
					etNumberofDefectOppert.getText().toString().equals(""))
			)
			{
				// On focus gain the calculation runs only while the shift is still unset, that is
				// before the spinner listener has run.
				if(TypeofDataMeasured==null)
				{
					NumberofUnits=Double.parseDouble(etNumberofUnits.getText().toString());
					NumberofDefects=Double.parseDouble(etNumberofDefects.getText().toString());
					NumberofDefectOppert=Double.parseDouble(etNumberofDefectOppert.getText().toString());				

					if((spiner.getSelectedItemId()==0)||spiner.getSelectedItemId()==1)
					{
						TypeofDataMeasured=1.5;								
					}
					else
					{
						TypeofDataMeasured=0.0;								
					}
					calculation();	
				}
			}
		}
	}
	//************************** FINAL CALCULATION OF ALL Fields ******************************//
	public void calculation()
	{
		//Conversion of text into double 
		NumberofUnits=Double.parseDouble(etNumberofUnits.getText().toString());
		// The fields are parsed again here, so values parsed earlier by a caller have no effect on
		// the result.
		NumberofDefects=Double.parseDouble(etNumberofDefects.getText().toString());
		NumberofDefectOppert=Double.parseDouble(etNumberofDefectOppert.getText().toString());
		//Defects Per Million Opportunities 
		Result_DefectsperMillionOppert=NumberofDefects/(NumberofUnits*NumberofDefectOppert)*1000000;

		//Yield of the model 
		Result_Yield=1-(Result_DefectsperMillionOppert/1000000);

		//Sigma Level calculation 
		Result_SigmaLevel=norminv(Result_Yield)+TypeofDataMeasured;

		// Example: 10 defects, 100 units, 5 opportunities gives DPMO 10/500 × 1e6 = 20000 and
		// yield 0.98; norminv(0.98) ≈ 2.054, plus 1.5 gives 3.55. The yield is turned into a
		// percentage only after norminv has used the fraction.
		Result_Yield=Result_Yield*100;

		// The DPMO is shown unformatted through Double.toString, for example 20000.0.
		etResult_DefectsperMillionOppert.setText(Result_DefectsperMillionOppert.toString());
		// The pattern "##.##" keeps at most two decimals, rounds half-even and drops trailing
		// zeros, so 98.0 is shown as "98%".
		etResult_Yield.setText(new DecimalFormat("##.##").format(Result_Yield).toString()+"%");
		etResult_SigmaLevel.setText(new DecimalFormat("##.##").format(Result_SigmaLevel).toString());




	}


	/**
	 * Returns z such that the standard normal probability below z is about p.
	 */
	public double  norminv( double  p )
	{	

		double  q, r;
		Double result=0.0;

		// A probability outside [0, 1] returns 0.0 instead of signalling an error.
		if (p < 0. || p > 1.) 
		{
			return 0.0;
		}

		if (p == 0.) 
		{
			return Double.NEGATIVE_INFINITY;
		}

		if (p == 1.) 
		{
			return Double.POSITIVE_INFINITY;
		}

		// Lower tail: the result is negative, for example p = 0.01 gives about -2.326.
		if (p < LOW) 
		{

			q = Math.sqrt(-2.0*Math.log(p));
			result=((((((tailNumerator[0]*q+tailNumerator[1])*q+tailNumerator[2])*q+tailNumerator[3])*q+tailNumerator[4])*q+tailNumerator[5])/((((tailDenominator[0]*q+tailDenominator[1])*q+tailDenominator[2])*q+tailDenominator[3])*q+1.));

		}

		else 

		{
			// The upper tail reuses the lower-tail formula on 1 - p and flips the sign, which
			// follows from the symmetry of the normal curve.
			if (p > HIGH) 
			{
				q = Math.sqrt(-2.0*Math.log(1.-p));
				result=-(((((tailNumerator[0]*q+tailNumerator[1])*q+tailNumerator[2])*q+tailNumerator[3])*q+tailNumerator[4])*q+tailNumerator[5])/((((tailDenominator[0]*q+tailDenominator[1])*q+tailDenominator[2])*q+tailDenominator[3])*q+1.);

			}

			else 
			{
				// The central formula is odd in q, so p = 0.5 gives exactly 0.
				q = p - 0.5;
				r = q*q;	

				result=(((((centralNumerator[0]*r+centralNumerator[1])*r+centralNumerator[2])*r+centralNumerator[3])*r+centralNumerator[4])*r+centralNumerator[5])*q/(((((centralDenominator[0]*r+centralDenominator[1])*r+centralDenominator[2])*r+centralDenominator[3])*r+centralDenominator[4])*r+1.);
			}
		}

		return result;
	}








	//////////////////START WEB VIEW DATA LOADING FOR THE FRAGMENT ////////////////////////
	//Load content of web view 
	public void fragmentWebView()
	{
		//Link to the page to load 
		if(ModelLocator.getSingletonObject().appLanguage.equals("en"))
		{
			// The page matches the one shown by fragmentDialogWebView for the same language.
			wb.loadUrl("file:///android_asset/Content/calc_sigma_dpmo_en.html");	
		}
		else
		{
			wb.loadUrl("file:///android_asset/Content/calc_sigma_dpmo_de.html");	
		}
		// Setting the client keeps link clicks inside this WebView.
		wb.setWebViewClient(new MyWebViewClient());	
	}

	//Load content of web view 
	@Override
	public void fragmentDialogWebView()
	{
		Dialog dialog = new Dialog(getActivity());
		dialog.setContentView(R.layout.process_sigma_calculators_help_dialog);	
		// This local WebView hides the wb field, so the dialog never touches the inline help view.
		WebView wb=(WebView) dialog.findViewById(R.id.wvHelp_ProcessSigmaCalculatorHelpDialog);
		if(ModelLocator.getSingletonObject().appLanguage.equals("en"))
		{
			wb.loadUrl("file:///android_asset/Content/calc_sigma_dpmo_en.html");	
		}
		else
		{
			wb.loadUrl("file:///android_asset/Content/calc_sigma_dpmo_de.html");	
		}
		wb.setWebViewClient(new MyWebViewClient());
		// A cancelable dialog can be dismissed with the back button.
		dialog.setCancelable(true);
		dialog.setTitle("Help");
		dialog.show();
	}


	//Web view client 
	private class MyWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returning true after loading the URL in the same view tells the WebView the link was
			// handled, so no other app is opened.
			view.loadUrl(url);
			return true;
		}
	}

	//////////////////END WEB VIEW DATA LOADING FOR THE FRAGMENT ////////////////////////

}
