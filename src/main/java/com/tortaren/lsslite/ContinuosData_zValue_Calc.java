/*
 * Computes capability figures for normally distributed data: from a mean, a standard deviation and
 * one or two specification limits it derives the expected fraction outside each limit, parts per
 * million, yield and a sigma level. Three triggers lead to calculation: a spinner selection, any
 * touch on the root view and focus changes on the four inputs, each checking for blank or badly
 * ordered input first. calculation uses normvert for tail areas and norminv to turn the yield back
 * into a z value, then adds the spinner's shift. Shared Double fields carry values between the
 * triggers and calculation.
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

import java.text.DecimalFormat;

import model.ModelLocator;

/**
 * One focus listener, this fragment, serves all four input fields, and CalculatorInterface lets a
 * caller open the help dialog.
 */
public class ContinuosData_zValue_Calc extends Fragment implements CalculatorInterface,View.OnFocusChangeListener {

	/**
	 * The first four fields are inputs read by calculation; the rest are result fields that
	 * calculation writes.
	 */
	EditText etMean, etStandardDeviation, etUpperSpecificationLimit, etLowerSpecification,
			etReslut_ExpectedPartsperMillionUSL, etResult_ExpectedUSL, etReslut_ExpectedPartsperMillionLSL,
			etResult_ExpectedLSL, etReslut_ExpectedPartsperMillionTotal,
			etResult_Yield, etResult_SigmaLevel, etTypeofDataMeasured;
	
	WebView wb;
	Spinner spinner;
	String[] spinerArray;
	
	/**
	 * Boxed Doubles shared by the listeners and calculation; TypeofDataMeasured stays null until
	 * the spinner first reports a selection, and the spinner and touch guards test for that.
	 */
	Double Mean,StandardDeviation, UpperSpecificationLimit,LowerSpecificationLimit,
	Reslut_ExpectedPartsperMillionUSL,Result_ExpectedUSL,Reslut_ExpectedPartsperMillionLSL,
	Result_ExpectedLSL,Reslut_ExpectedPartsperMillionTotal,Result_Yield,Result_SigmaLevel,TypeofDataMeasured;
	
	/** constants **/
	    private final double LOW	 	= 0.02425;
	    /**
	     * LOW and HIGH split norminv's input into a lower tail, a central region and an upper
	     * tail; HIGH equals 1 - LOW, so the two tails mirror each other.
	     */
	    private final double HIGH 		= 0.97575;
	    private final double EDOM 		= 33.000000000000000;
	    private final double ERANGE 	= 34.000000000000000;
	    
	    //-----------------------------------------------------------------------
	    //	  Specifies the coefficients for the central region of the distribution
	    //-----------------------------------------------------------------------
	    static final double centralNumerator[] = { 
	        -3.969683028665376e+001,
	        2.209460984245205e+002,
	        -2.759285104469687e+002,
	        1.383577518672690e+002,
	        -3.066479806614716e+001,
	        2.506628277459239e+000
	    };
	    /**
	     * The central numerator has six terms and the denominator five; the denominator's constant
	     * 1 is written directly in norminv's nested form.
	     */
	    static final double  centralDenominator[] = { 
	        -5.447609879822406e+001,
	        1.615858368580409e+002,
	        -1.556989798598866e+002,
	        6.680131188771972e+001,
	        -1.328068155288572e+001
	    };
	    
	    //-----------------------------------------------------------------------
	    //	  Specifies the coefficients for the tail regions of the distribution
	    //-----------------------------------------------------------------------
	    static final double tailNumerator[] = { 
	        -0.007784894002430293,
	        -0.3223964580411365,
	        -2.400758277161838,
	        -2.549732539343734,
	        4.374664141464968,
	        2.938163982698783
	    };
	    /**
	     * Four tail denominator terms plus the constant 1 in norminv; the upper tail reuses both
	     * tail arrays with 1 - p and a sign flip.
	     */
	    static final double tailDenominator[] = { 
	        0.007784695709041462,
	        0.3224671290700398,
	        2.445134137142996,
	        3.754408661907416
	    };
	


	/**
	 * Builds the view, looks up every field the listeners use before wiring them, attaches the
	 * three recalculation triggers and starts the ad request.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Registers this fragment in the shared ModelLocator singleton's fragment field.
		ModelLocator.getSingletonObject().fragment = this;

		View rootView = inflater.inflate(R.layout.activity_continuos_data_z_value_calc, container, false);
		// The inline help WebView is looked up and loaded only in portrait; in other orientations
		// wb stays null, so fragmentWebView must not run then.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
		wb=(WebView) rootView.findViewById(R.id.wvHelp_ProcessSigmaCalculatorHelpDialog);
		fragmentWebView();
		}
		etMean = (EditText) rootView.findViewById(R.id.etMean_ActivitycontinuosDatazValueCalc);
		etStandardDeviation = (EditText) rootView.findViewById(R.id.etStandardDeviation_ActivitycontinuosDatazValueCalc);
		etUpperSpecificationLimit = (EditText) rootView.findViewById(R.id.etUpperSpecificationLimit_ActivitycontinuosDatazValueCalc);
		etLowerSpecification = (EditText) rootView.findViewById(R.id.etLowerSpecificationLimit_ActivitycontinuosDatazValueCalc);
		etReslut_ExpectedPartsperMillionUSL = (EditText) rootView.findViewById(R.id.etExpectedPartsperMillionUSL_ActivitycontinuosDatazValueCalc);
		etResult_ExpectedUSL= (EditText) rootView.findViewById(R.id.etExpectedPercentUSL_ActivitycontinuosDatazValueCalc);
		etReslut_ExpectedPartsperMillionLSL = (EditText) rootView.findViewById(R.id.etExpectedPartsperMillionLSL_ActivitycontinuosDatazValueCalc);
		etResult_ExpectedLSL= (EditText) rootView.findViewById(R.id.etExpectedPercentLSL_ActivitycontinuosDatazValueCalc);
		etReslut_ExpectedPartsperMillionTotal = (EditText) rootView.findViewById(R.id.etExpectedPartsperMillionTotal_ActivitycontinuosDatazValueCalc);
		etResult_Yield= (EditText) rootView.findViewById(R.id.etYeild_ActivitycontinuosDatazValueCalc);
		etResult_SigmaLevel= (EditText) rootView.findViewById(R.id.etSigmaLevel_ActivitycontinuosDatazValueCalc);
		
		// Only the four inputs get the focus listener; the result fields are written by
		// calculation alone.
		etMean.setOnFocusChangeListener(this);
		etStandardDeviation.setOnFocusChangeListener(this);
		etUpperSpecificationLimit.setOnFocusChangeListener(this);
		etLowerSpecification.setOnFocusChangeListener(this);
		
		spinner = (Spinner) rootView.findViewById(R.id.spinerTypeofDataMeasured_ActivitycontinuosDatazValueCalc);
		// Spinner entries come from R.array.spiner_array, and the positions tested below decide
		// which entries carry the 1.5 shift.
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getActivity(),R.array.spiner_array, 
				R.layout.spiner_textview);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				int index =parent.getSelectedItemPosition();
				spinerArray = getResources().getStringArray(R.array.spiner_array);
				
				// Positions 0 and 1 add a 1.5 shift to the sigma level and any other position adds
				// none. Example: a raw z of 1.69 shows as 3.19 with the shift.
				if (index==0 || index==1) {
					
					TypeofDataMeasured=1.5;
					
				}else{
					
					TypeofDataMeasured=0.0;
				}
				
				// Recalculates once mean, deviation and at least one limit are filled; text that
				// will not parse ends in the catch below.
				if (!etMean.getText().toString().equals("") && !etStandardDeviation.getText().toString().equals("") 
						&& (!etUpperSpecificationLimit.getText().toString().equals("") || !etLowerSpecification.getText().toString().equals(""))
						&& TypeofDataMeasured!=null ) {
					try {
						calculation();
					} catch (NumberFormatException e) {
						// Incomplete number such as "-" or "."; wait for more input.
					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		
		// Any touch on the background revalidates and recalculates, which picks up edits made
		// without a focus change.
		rootView.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				try {

				// Besides filled fields, the deviation must parse as non-negative; a parse failure
				// anywhere here jumps straight to the catch.
				if (!etMean.getText().toString().equals("") && !etStandardDeviation.getText().toString().equals("") 
						&& (!etUpperSpecificationLimit.getText().toString().equals("") || !etLowerSpecification.getText().toString().equals(""))
						&& TypeofDataMeasured!=null && Double.parseDouble(etStandardDeviation.getText().toString())>=0){
					
					Mean=Double.parseDouble(etMean.getText().toString());
					StandardDeviation=Double.parseDouble(etStandardDeviation.getText().toString());
					if (!etUpperSpecificationLimit.getText().toString().equals("")) {
						UpperSpecificationLimit=Double.parseDouble(etUpperSpecificationLimit.getText().toString());
					}else{
						// A blank limit counts as 0; the USL > LSL check below skips it.
						UpperSpecificationLimit=0.0;
					}
					if (!etLowerSpecification.getText().toString().equals("")) {
						LowerSpecificationLimit=Double.parseDouble(etLowerSpecification.getText().toString());
					}else{
						LowerSpecificationLimit=0.0;
						
					}
					// With an ArrayAdapter the item id equals the position, so this repeats the
					// spinner's shift rule for the current selection.
					if (spinner.getSelectedItemId()==0 || spinner.getSelectedItemId()==1) {
						TypeofDataMeasured=1.5;
					}else{
						
						TypeofDataMeasured=0.0;
					}
					// A zero deviation would divide by zero in calculation, and two given limits must be
					// ordered.
					if (Double.parseDouble(etStandardDeviation.getText().toString())>0 && (etUpperSpecificationLimit.getText().toString().equals("") || etLowerSpecification.getText().toString().equals("") || UpperSpecificationLimit>LowerSpecificationLimit)) {
						calculation();
						
					}
					
				}
				} catch (NumberFormatException e) {
					// Incomplete number such as "-" or "."; wait for more input.
				}
				// Returning false leaves the touch unconsumed, so normal handling continues.
				return false;
			}
		});
		// The ad is requested once per view creation and released in onDestroyView.
		adView = (AdView) rootView.findViewById(R.id.MyAdView);
		AdRequest adRequest = new AdRequest.Builder()
		.build();
		adView.loadAd(adRequest);
		return rootView;
	}

	@Override
	public void onDestroyView() {
		// Releases the AdView before the view hierarchy is torn down by super.
		adView.destroy();
		super.onDestroyView();
	}

	private AdView adView;

	
	/**
	 * Both branches recalculate only when their checks pass; a half-typed number is dropped by the
	 * catch.
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		try {
		
		// Leaving a field needs all four inputs and USL above LSL; gaining focus accepts one blank
		// limit, which skips the order check.
		if (!hasFocus) {
			
			// Both limits must be present and the parsed USL must exceed the parsed LSL. Example:
			// USL 14 with LSL 6 passes, USL 6 with LSL 14 does not.
			if (!etMean.getText().toString().equals("") && !etStandardDeviation.getText().toString().equals("")
					&& !etUpperSpecificationLimit.getText().toString().equals("") && !etLowerSpecification.getText().toString().equals("") 
					&& Double.parseDouble(etStandardDeviation.getText().toString())>=0 && 
					Double.parseDouble(etUpperSpecificationLimit.getText().toString())>Double.parseDouble(etLowerSpecification.getText().toString()) ) {
				
				calculation();
			}
		}else{
			
			if (!etMean.getText().toString().equals("") && !etStandardDeviation.getText().toString().equals("") 
					&& (!etUpperSpecificationLimit.getText().toString().equals("") || !etLowerSpecification.getText().toString().equals(""))
					&& TypeofDataMeasured!=null ) {
				
				// These parsed values feed the order test at the end of this branch; calculation
				// parses the fields again for itself.
				Mean=Double.parseDouble(etMean.getText().toString());
				StandardDeviation=Double.parseDouble(etStandardDeviation.getText().toString());
				if (!etUpperSpecificationLimit.getText().toString().equals("")) {
					UpperSpecificationLimit=Double.parseDouble(etUpperSpecificationLimit.getText().toString());
				}else{
					// A blank limit becomes 0 only so the comparison below has a value;
					// calculation reads a limit only when its field is non-blank.
					UpperSpecificationLimit=0.0;
				}
				if (!etLowerSpecification.getText().toString().equals("")) {
					LowerSpecificationLimit=Double.parseDouble(etLowerSpecification.getText().toString());
				}else{
					
					LowerSpecificationLimit=0.0;
				}
				if (spinner.getSelectedItemId()==0 || spinner.getSelectedItemId()==1) {
					
					TypeofDataMeasured=1.5;
				}else{
					
					TypeofDataMeasured=0.0;
				}
				if (Double.parseDouble(etStandardDeviation.getText().toString())>0 && (etUpperSpecificationLimit.getText().toString().equals("") || etLowerSpecification.getText().toString().equals("") || UpperSpecificationLimit>LowerSpecificationLimit)) {
					
					calculation();
				}
				
			}
			
		}
		
		} catch (NumberFormatException e) {
			// Incomplete number such as "-" or "."; wait for more input.
		}
	}

	/**
	 * Reads the inputs from the text fields, computes both tails, PPM, yield and sigma level as
	 * fractions, then scales the percentages and writes every result field. Mean and deviation
	 * must parse or NumberFormatException leaves this method. Example: mean 10, deviation 2, USL
	 * 14, LSL 6 gives z of 2 on each side, about 0.02275 per tail, about 22750 PPM each, 45500
	 * total, yield 95.45% and sigma level about 1.69 plus the shift.
	 */
	public void calculation(){
		
		Mean=Double.parseDouble(etMean.getText().toString());
		StandardDeviation=Double.parseDouble(etStandardDeviation.getText().toString());
		
		
		// A blank limit leaves the field's previous value in place, which is harmless because it
		// is read only inside the matching non-blank branch below.
		if (!etUpperSpecificationLimit.getText().toString().equals("")) {
			UpperSpecificationLimit=Double.parseDouble(etUpperSpecificationLimit.getText().toString());
		}
		if (!etLowerSpecification.getText().toString().equals("") && !etLowerSpecification.getText().toString().equals(null)) {
			LowerSpecificationLimit=Double.parseDouble(etLowerSpecification.getText().toString());
		}
		
		if (!etUpperSpecificationLimit.getText().toString().equals("") &&  !etUpperSpecificationLimit.getText().toString().equals(0) && !etUpperSpecificationLimit.getText().toString().equals(null)) {
			// Upper tail P(X > USL), taken as the CDF at minus z by symmetry, where z = (USL -
			// Mean) / StandardDeviation.
			Result_ExpectedUSL=normvert(((UpperSpecificationLimit-Mean)/StandardDeviation)*-1);
			
			
			// PPM is rounded to a whole count but kept as a Double, so it displays with a trailing
			// .0, e.g. 22750.0.
			Reslut_ExpectedPartsperMillionUSL=(double)Math.round(Result_ExpectedUSL*1000000);
			
		}else{
			
			// A blank limit contributes zero to both its tail and its PPM, so the total and the
			// yield reflect only the given side.
			Result_ExpectedUSL=0.0;
			Reslut_ExpectedPartsperMillionUSL=0.0;
		}
		
		if (!etLowerSpecification.getText().toString().equals("") &&  !etLowerSpecification.getText().toString().equals(0) && !etLowerSpecification.getText().toString().equals(null)) {
			// Lower tail P(X < LSL), the CDF taken directly at z = (LSL - Mean) /
			// StandardDeviation.
			Result_ExpectedLSL=normvert((LowerSpecificationLimit-Mean)/StandardDeviation);
			Reslut_ExpectedPartsperMillionLSL=(double)Math.round(Result_ExpectedLSL*1000000);
			
		}else{
			
			Result_ExpectedLSL=0.0;
			Reslut_ExpectedPartsperMillionLSL=0.0;
		}
		Reslut_ExpectedPartsperMillionTotal= Reslut_ExpectedPartsperMillionLSL+Reslut_ExpectedPartsperMillionUSL;
		// Yield comes from the unrounded fractions, not from the rounded PPM.
		Result_Yield=1-Result_ExpectedUSL-Result_ExpectedLSL;
		// norminv turns the yield back into a z value before the shift is added;
		// TypeofDataMeasured must be non-null here for the unboxing. If both tails come out
		// exactly 0, yield is exactly 1 and norminv returns positive infinity.
		Result_SigmaLevel=norminv(Result_Yield)+TypeofDataMeasured;
		
		if (!etUpperSpecificationLimit.getText().toString().equals("") &&  !etUpperSpecificationLimit.getText().toString().equals(0) && !etUpperSpecificationLimit.getText().toString().equals(null)) {
		
			// Percent scaling happens only after yield and sigma level have used the fractions,
			// since scaling earlier would distort both.
			Result_ExpectedUSL=Result_ExpectedUSL*100;
		}
		if (!etLowerSpecification.getText().toString().equals("") && !etLowerSpecification.getText().toString().equals(null)) {
			
			Result_ExpectedLSL=Result_ExpectedLSL*100;
		}
		Result_Yield=Result_Yield*100;
		
		etReslut_ExpectedPartsperMillionUSL.setText(Reslut_ExpectedPartsperMillionUSL.toString());
		// The ##.## pattern keeps at most two decimals, e.g. 2.27501 shows as 2.28%, and values
		// below 0.005 show as 0%.
		etResult_ExpectedUSL.setText(new DecimalFormat("##.##").format(Result_ExpectedUSL).toString()+"%");
		etReslut_ExpectedPartsperMillionLSL.setText(Reslut_ExpectedPartsperMillionLSL.toString());
		etResult_ExpectedLSL.setText(new DecimalFormat("##.##").format(Result_ExpectedLSL).toString()+"%");
		etReslut_ExpectedPartsperMillionTotal.setText(Reslut_ExpectedPartsperMillionTotal.toString());
		etResult_Yield.setText(new DecimalFormat("##.##").format(Result_Yield).toString()+"%");
		etResult_SigmaLevel.setText(new DecimalFormat("##.##").format(Result_SigmaLevel).toString());
		
	}
	
	/**
	 * Approximates the standard normal CDF with a polynomial approximation of erf at |x|/√2, then
	 * restores the sign because erf is odd. Example: normvert(0) gives t = 1, y about 1e-9 and a
	 * result of 0.5; normvert(-2) gives about 0.02275. From |x| = 9 upward, y rounds to exactly 1,
	 * so the result is exactly 0 or 1.
	 */
	public double normvert(double number){
		
		double a1, a2, a3, a4, a5, p, t;
		
		
		  a1 =  0.254829592;
		    a2 = -0.284496736;
		    a3 = 1.421413741;
		    a4 = -1.453152027;
		    a5 = 1.061405429;
		    p = 0.3275911;
		
		    // Save the sign of the input
		    int sign = 1;
		    if (number < 0)
		        sign = -1;
		   // The sign is removed because the polynomial holds only for non-negative arguments, and
		   // dividing by √2 turns the normal z into the erf argument.
		   number = Math.abs(number)/Math.sqrt(2.0);
		
		    // A&S formula 7.1.26
		    t = 1.0/(1.0 + p*number);
		    double y = 1.0 - (((((a5*t + a4)*t) + a3)*t + a2)*t + a1)*t*Math.exp(-number*number);
		
		    // Maps erf to the CDF as 0.5 * (1 + erf), with the saved sign choosing the side.
		    return 0.5*(1.0 + sign*y);
		
	}
	
	/**
	 * Inverse standard normal CDF using rational approximations in three regions split at LOW and
	 * HIGH. A p below 0 or above 1 returns 0, p = 0 returns negative infinity and p = 1 positive
	 * infinity. Example: norminv(0.5) takes the central branch with q = 0 and returns 0, and
	 * norminv(0.9545) returns about 1.69.
	 */
	public double norminv(double p){
		
		double q,r,rtnValue;
		r=0;
	    rtnValue = Double.valueOf(0);
	    q = rtnValue;
	    if ((p<0.0) || (p>1.0)) {
	        rtnValue = Double.valueOf(EDOM);
	        return 0.000000000000000;
	    }else if (p==0.000000000000000) {
	        rtnValue = Double.valueOf(ERANGE);
	        return Double.NEGATIVE_INFINITY;
	    }else if (p==1.000000000000000) {
	        rtnValue = Double.valueOf(ERANGE);
	        return  Double.POSITIVE_INFINITY;
	    }else if (p < LOW) { //Rational approximation for the lower region
	        q = Math.sqrt(-2.0*Math.log(p));
	        return (((((tailNumerator[0]*q+tailNumerator[1])*q+tailNumerator[2])*q+tailNumerator[3])*q+tailNumerator[4])*q+tailNumerator[5])/((((tailDenominator[0]*q+tailDenominator[1])*q+tailDenominator[2])*q+tailDenominator[3])*q+1);
	    } else if (p > HIGH) { //Rational approximation for the upper region
	        // Upper tail mirrors the lower one by using 1 - p and negating the ratio, so norminv(1
	        // - p) equals -norminv(p).
	        q = Math.sqrt(-2.0*Math.log(1-p));
	        return -(((((tailNumerator[0]*q+tailNumerator[1])*q+tailNumerator[2])*q+tailNumerator[3])*q+tailNumerator[4])*q+tailNumerator[5])/((((tailDenominator[0]*q+tailDenominator[1])*q+tailDenominator[2])*q+tailDenominator[3])*q+1);
	    }else{ //Rational approximation for the central region
	        // Central region works in q = p - 0.5, with r = q squared feeding both polynomials, so
	        // the result is odd in q.
	        q = p-0.5;
	        r = q*q;
	        return (((((centralNumerator[0]*r+centralNumerator[1])*r+centralNumerator[2])*r+centralNumerator[3])*r+centralNumerator[4])*r+centralNumerator[5])*q/(((((centralDenominator[0]*r+centralDenominator[1])*r+centralDenominator[2])*r+centralDenominator[3])*r+centralDenominator[4])*r+1);
	    }
	    
		
	}
	/**
	 * Loads the English help page into the inline wb when appLanguage is "en" and the _de page for
	 * any other value; wb must already have been found, which happens only in portrait.
	 */
	public void fragmentWebView() {

		if (ModelLocator.getSingletonObject().appLanguage.equals("en")) {
			wb.loadUrl("file:///android_asset/Content/calc_sigma_zvalue_en.html");
		} else {
			wb.loadUrl("file:///android_asset/Content/calc_sigma_zvalue_de.html");
		}
		// Setting this client keeps links opened from the help page inside the same WebView.
		wb.setWebViewClient(new MyWebViewClient());

	}

	/**
	 * Builds a new cancelable Help dialog on each call, with its own WebView loaded by the same
	 * language rule; the local wb shadows the field, so this works in any orientation.
	 */
	@Override
	public void fragmentDialogWebView() {
		Dialog dialog = new Dialog(getActivity());
		dialog.setContentView(R.layout.process_sigma_calculators_help_dialog);
		WebView wb = (WebView) dialog.findViewById(R.id.wvHelp_ProcessSigmaCalculatorHelpDialog);
		if(ModelLocator.getSingletonObject().appLanguage.equals("en")){
			wb.loadUrl("file:///android_asset/Content/calc_sigma_zvalue_en.html");
		}else{
		wb.loadUrl("file:///android_asset/Content/calc_sigma_zvalue_de.html");}
		wb.setWebViewClient(new MyWebViewClient());
		dialog.setCancelable(true);
		dialog.setTitle("Help");
		dialog.show();

	}
	
	/**
	 * Loads every requested URL in the same view and returns true, so the WebView does not pass
	 * the link to another app.
	 */
	private class MyWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}
	}

}
