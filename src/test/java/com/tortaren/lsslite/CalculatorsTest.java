/*
 * Checks the calculators under Tools & Templates by opening each one from a fresh MainView through
 * the left menu, typing into its EditTexts and reading the result fields back as strings. The open
 * calculator is reached through ModelLocator's shared fragment field, so the helpers act on the
 * view of the fragment the menu put there last. Results are worked out when a field is left, on a
 * touch and on a spinner change, and the tests drive each of these; help pages are checked by the
 * URL last loaded into the help WebView.
 */
package com.tortaren.lsslite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;

import model.ModelLocator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Each calculator from the menu, with results worked out by hand in the comments. */
@RunWith(RobolectricTestRunner.class)
public class CalculatorsTest {

	/**
	 * The asset folder of the help pages; each check appends the page name of its calculator.
	 */
	private static final String PAGE = "file:///android_asset/Content/";

	@Test
	public void dpmoWithAndWithoutTheShift() {
		View calc = open("Process Sigma Calculators", "DPMO Calculator");
		assertEquals(PAGE + "calc_sigma_dpmo_en.html", helpUrl(calc, R.id.wvHelp_ProcessSigmaCalculatorHelpDialog));
		type(calc, R.id.etNumberofUnits_ActivitydpmoCal, "100", R.id.etNumberofDefects_ActivitydpmoCal, "5",
				R.id.etNumberofDefectsOppertunities_ActivitydpmoCal, "1");
		// 5 / (100 * 1) * 10^6 = 50,000; yield 95 %; z(0.95) = 1.645, + 1.5 for long-term data
		assertEquals("50000.0", text(calc, R.id.etDefectsPerMillionOppertunities_ActivitydpmoCal));
		assertEquals("95%", text(calc, R.id.etYeild_ActivitydpmoCal));
		// z(0.95) is about 1.6449, so 1.6449 + 1.5 = 3.1449 shows as 3.14.
		assertEquals("3.14", text(calc, R.id.etSigmaLevel_ActivitydpmoCal));
		select(calc, R.id.spinerTypeofDataMeasured_ActivitydpmoCal, 2);
		// Spinner position 2 drops the shift, leaving 1.6449, which shows as 1.64.
		assertEquals("1.64", text(calc, R.id.etSigmaLevel_ActivitydpmoCal));
	}

	@Test
	@Config(qualifiers = "land")
	public void zValueInLandscapeWithHelpAsDialog() {
		View calc = open("Process Sigma Calculators", "Continuous Data (Z Value)");
		assertNull(calc.findViewById(R.id.wvHelp_ProcessSigmaCalculatorHelpDialog));
		type(calc, R.id.etMean_ActivitycontinuosDatazValueCalc, "10",
				R.id.etStandardDeviation_ActivitycontinuosDatazValueCalc, "1",
				R.id.etUpperSpecificationLimit_ActivitycontinuosDatazValueCalc, "13",
				R.id.etLowerSpecificationLimit_ActivitycontinuosDatazValueCalc, "7");
		// both limits 3 s from the mean: 1 - PHI(3) = 0.00135 on each side, yield 99.73 %,
		// z(0.9973) = 2.78, + 1.5
		assertEquals("1350.0", text(calc, R.id.etExpectedPartsperMillionUSL_ActivitycontinuosDatazValueCalc));
		// 1 - PHI(3) = 0.00135, which is 0.135 %, shown as 0.13%.
		assertEquals("0.13%", text(calc, R.id.etExpectedPercentLSL_ActivitycontinuosDatazValueCalc));
		// 1350 ppm above the upper limit plus 1350 below the lower one.
		assertEquals("2700.0", text(calc, R.id.etExpectedPartsperMillionTotal_ActivitycontinuosDatazValueCalc));
		assertEquals("99.73%", text(calc, R.id.etYeild_ActivitycontinuosDatazValueCalc));
		// 2.78 + 1.5 = 4.28.
		assertEquals("4.28", text(calc, R.id.etSigmaLevel_ActivitycontinuosDatazValueCalc));

		// The help button belongs to the activity, which is reached through the fragment.
		ModelLocator.getSingletonObject().fragment.getActivity().findViewById(R.id.btnHelpList_MainTitle).performClick();
		assertEquals(PAGE + "calc_sigma_zvalue_en.html", helpUrl(ShadowDialog.getLatestDialog().getWindow()
				.getDecorView(), R.id.wvHelp_ProcessSigmaCalculatorHelpDialog));
	}

	@Test
	public void continuousSampleSizeAt95And99Percent() {
		View calc = open("Sample Size Calculators", "Continuous Data");
		assertEquals(PAGE + "calc_sample_cont_en.html", helpUrl(calc, R.id.wvHelp_ContinuousDataSampleCalcHelpDialog));
		type(calc, R.id.etEstimatedStandardDeviation_ActivityContinuousDataSampleCalc, "10",
				R.id.etDesiredMarginofError_ActivityContinuousDataSampleCalc, "2");
		// (1.96 * 10 / 2)^2 = 96.04, rounded up; (2.576 * 10 / 2)^2 = 165.9
		assertEquals("97.0", text(calc, R.id.etMinimumSampleSize_ActivityContinuousDataSampleCalc));
		// Position 1 is 99 %: 165.9 rounds up to 166.
		select(calc, R.id.spinerConfidenceInterval_ActivityContinuousDataSampleCalc, 1);
		assertEquals("166.0", text(calc, R.id.etMinimumSampleSize_ActivityContinuousDataSampleCalc));
	}

	@Test
	public void discreteSampleSizeAndAProportionAboveOne() {
		View calc = open("Sample Size Calculators", "Discrete Data");
		assertEquals(PAGE + "calc_sample_discrete_en.html", helpUrl(calc, R.id.wvHelp_DiscreteDataCalcHelpDialog));
		type(calc, R.id.etExpectedProportionofError_ActivityDsicreteDataCalc, "0.5",
				R.id.etDesiredMarginofError_ActivityDsicreteDataCalc, "0.05");
		// (1.96 / 0.05)^2 * 0.5 * 0.5 = 384.1, rounded up
		assertEquals("385.0", text(calc, R.id.etMinimumSampleSize_ActivityDsicreteDataCalc));

		// a proportion above 1 is rejected: both inputs are cleared
		type(calc, R.id.etExpectedProportionofError_ActivityDsicreteDataCalc, "1.5");
		assertEquals("", text(calc, R.id.etExpectedProportionofError_ActivityDsicreteDataCalc));
		assertEquals("", text(calc, R.id.etDesiredMarginofError_ActivityDsicreteDataCalc));
	}

	@Test
	public void unfinishedNumbersAndImpossibleInputsGiveNoResult() {
		// a lone "." or "-" fails each calculator's checks on leaving a field, on a touch and on a
		// spinner change, instead of crashing the screen
		View calc = open("Sample Size Calculators", "Continuous Data");
		type(calc, R.id.etEstimatedStandardDeviation_ActivityContinuousDataSampleCalc, "10",
				R.id.etDesiredMarginofError_ActivityContinuousDataSampleCalc, ".");
		touch(calc);
		select(calc, R.id.spinerConfidenceInterval_ActivityContinuousDataSampleCalc, 1);
		// a zero margin would divide by zero
		type(calc, R.id.etDesiredMarginofError_ActivityContinuousDataSampleCalc, "0");
		touch(calc);
		select(calc, R.id.spinerConfidenceInterval_ActivityContinuousDataSampleCalc, 0);
		// No step above may fill the result field.
		assertEquals("", text(calc, R.id.etMinimumSampleSize_ActivityContinuousDataSampleCalc));

		calc = open("Sample Size Calculators", "Discrete Data");
		type(calc, R.id.etDesiredMarginofError_ActivityDsicreteDataCalc, "0.05",
				R.id.etExpectedProportionofError_ActivityDsicreteDataCalc, ".");
		touch(calc);
		// a proportion above 1, then another confidence level while the field keeps its focus
		EditText proportion = (EditText) calc.findViewById(R.id.etExpectedProportionofError_ActivityDsicreteDataCalc);
		// The field keeps the focus, so no focus loss runs the check; only the spinner change sees
		// 1.5.
		proportion.requestFocus();
		proportion.setText("1.5");
		select(calc, R.id.spinerConfidenceInterval_ActivityDsicreteDataCalc, 1);
		assertEquals("", text(calc, R.id.etMinimumSampleSize_ActivityDsicreteDataCalc));

		calc = open("Process Sigma Calculators", "Continuous Data (Z Value)");
		type(calc, R.id.etMean_ActivitycontinuosDatazValueCalc, "-",
				R.id.etStandardDeviation_ActivitycontinuosDatazValueCalc, "1",
				R.id.etLowerSpecificationLimit_ActivitycontinuosDatazValueCalc, "7");
		touch(calc);
		select(calc, R.id.spinerTypeofDataMeasured_ActivitycontinuosDatazValueCalc, 2);
		// A mean of "-" leaves the yield empty on the touch and on the spinner change.
		assertEquals("", text(calc, R.id.etYeild_ActivitycontinuosDatazValueCalc));
		// a lower limit alone is a one-sided specification: 3 s below the mean
		type(calc, R.id.etMean_ActivitycontinuosDatazValueCalc, "10");
		touch(calc);
		assertEquals("1350.0", text(calc, R.id.etExpectedPartsperMillionTotal_ActivitycontinuosDatazValueCalc));
		// Only the lower tail counts: 1350 ppm in total and 100 - 0.135 = 99.865 %, shown as
		// 99.87%.
		assertEquals("99.87%", text(calc, R.id.etYeild_ActivitycontinuosDatazValueCalc));

		calc = open("Process Sigma Calculators", "DPMO Calculator");
		type(calc, R.id.etNumberofUnits_ActivitydpmoCal, ".", R.id.etNumberofDefects_ActivitydpmoCal, "5",
				R.id.etNumberofDefectsOppertunities_ActivitydpmoCal, "1");
		touch(calc);
		// fewer than 5 defects are refused on a spinner change as on a touch
		type(calc, R.id.etNumberofDefects_ActivitydpmoCal, "3", R.id.etNumberofUnits_ActivitydpmoCal, "100");
		select(calc, R.id.spinerTypeofDataMeasured_ActivitydpmoCal, 2);
		// Three defects with 100 units must leave the sigma level empty.
		assertEquals("", text(calc, R.id.etSigmaLevel_ActivitydpmoCal));
	}

	private static View open(String group, String calculator) {
		// Each call builds a new MainView and walks three menu levels; the view returned is the
		// root of the fragment ModelLocator holds afterwards.
		MainView mainView = AppTestSupport.startMainView();
		AppTestSupport.clickMenu(mainView, "Tools & Templates", group, calculator);
		return ModelLocator.getSingletonObject().fragment.getView();
	}

	/** Types each value into its field, moving on with the focus, and then leaves the last field. */
	private static void type(View calc, Object... idsAndValues) {
		// Arguments come in (id, value) pairs; an odd count throws on the missing value.
		for (int i = 0; i < idsAndValues.length; i += 2) {
			EditText field = (EditText) calc.findViewById((Integer) idsAndValues[i]);
			// Focus moves to each field before its text is set, so the field before it loses the
			// focus and runs its check.
			field.requestFocus();
			field.setText((String) idsAndValues[i + 1]);
		}
		// Clearing the focus from the last field runs the check on leaving it, and idle lets any
		// posted work finish.
		calc.findFocus().clearFocus();
		AppTestSupport.idle();
	}

	private static void touch(View calc) {
		// An ACTION_DOWN at (1, 1) dispatched to the calculator's root, with zero times and no
		// meta state.
		calc.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		AppTestSupport.idle();
	}

	private static void select(View calc, int spinner, int position) {
		((Spinner) calc.findViewById(spinner)).setSelection(position);
		AppTestSupport.idle();
	}

	private static String helpUrl(View root, int id) {
		return shadowOf((WebView) root.findViewById(id)).getLastLoadedUrl();
	}

	private static String text(View root, int id) {
		return ((EditText) root.findViewById(id)).getText().toString();
	}
}
