package com.tortaren.lsslite;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import model.ModelLocator;

/**
 * Shows per-phase and overall progress of one project. It needs the extras "percentage" (at least
 * five ints) and "projectname".
 */
public class ProjectProgress extends Activity {

	/** To display project current Progress */
	private TextView tvTotalPercentage;

	/** To display define, measure,analyze, improve and control percentage */
	private TextView tvDefinePercentage, tvMeasurePercentage,
			tvAnalyzePercentage, tvImprovePercentage, tvControlPercentage;

	/** To Hold progress bars */
	private ProgressBar ppDefine, ppMeasure, ppAnalyze, ppImprove, ppControl,
			ppTotal;

	/** To display Project progress title */
	private TextView tvProjectProgressTitle;

	private int[] percentage;

	private String projectName;
	
	/** Overall percentage of the project */
	private int totalPercentage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView; Android throws if content has
		// already been added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The layout must be set before assignIds, because findViewById returns null without it.
		setContentView(R.layout.project_progress);
		// Getting the intent extras into bundle
		Bundle mBundle = getIntent().getExtras();
		// Assigning the integer array from bundle. It contains the percentage
		// of each phase
		percentage = mBundle.getIntArray("percentage");
		// Assigning the project name from bundle
		projectName = mBundle.getString("projectname");
		// Assigning the Id's to variables
		assignIds();
		// Calculating the total percentage
		totalPercentage = (percentage[0] + percentage[1]
				+ percentage[2] + percentage[3] + percentage[4]) / 5;
		
		// In German, the default name "New Project" is localized whether it is the whole name or
		// part of it. Other languages show the name unchanged.
		if (ModelLocator.getSingletonObject().appLanguage.equals("de"))
		{
			if(projectName.equals("New Project"))
				tvProjectProgressTitle.setText(getResources().getString(
						R.string.project_progress)
						+ " - " + getString(R.string.newproject_listofprojects));
			else if(projectName.contains("New Project"))
				tvProjectProgressTitle.setText(getResources().getString(R.string.project_progress)
						+ " - " + projectName.replace("New Project", getString(R.string.newproject_listofprojects)));
			else
				tvProjectProgressTitle.setText(getResources().getString(
						R.string.project_progress)
						+ " - " + projectName);
		}
		else {
			tvProjectProgressTitle.setText(getResources().getString(R.string.project_progress)
					+ " - " + projectName);
		}
		
		
		tvDefinePercentage.setText(String.valueOf(percentage[0]) + "%");
		tvMeasurePercentage.setText(String.valueOf(percentage[1]) + "%");
		tvAnalyzePercentage.setText(String.valueOf(percentage[2]) + "%");
		tvImprovePercentage.setText(String.valueOf(percentage[3]) + "%");
		tvControlPercentage.setText(String.valueOf(percentage[4]) + "%");
		tvTotalPercentage.setText(String.valueOf(totalPercentage) + "%");
		ppDefine.setProgress(percentage[0]);
		ppMeasure.setProgress(percentage[1]);
		ppAnalyze.setProgress(percentage[2]);
		ppImprove.setProgress(percentage[3]);
		ppControl.setProgress(percentage[4]);
		ppTotal.setProgress(totalPercentage);

	}

	/**
	 * Method to Assign Id to the variables
	 */
	private void assignIds() {
		// Assigning the Id to the tvProjectProgressTitle
		tvProjectProgressTitle = (TextView) findViewById(
				R.id.tvTitle_projectProgress);

		// Assigning the Id's to the text views
		tvDefinePercentage = (TextView) findViewById(
				R.id.tvDefinePercentage_projectProgress);
		tvMeasurePercentage = (TextView) findViewById(
				R.id.tvMeasurePercentage_projectProgress);
		tvAnalyzePercentage = (TextView) findViewById(
				R.id.tvAnalyzePercentage_projectProgress);
		tvImprovePercentage = (TextView) findViewById(
				R.id.tvImprovePercentage_projectProgress);
		tvControlPercentage = (TextView) findViewById(
				R.id.tvControlPercentage_projectProgress);
		tvTotalPercentage = (TextView) findViewById(
				R.id.tvTotalPercentage_projectProgress);

		// Assigning the Id's to the progress bars
		ppDefine = (ProgressBar) findViewById(
				R.id.progressBarDefine_projectProgress);
		ppMeasure = (ProgressBar) findViewById(
				R.id.progressBarMeasure_projectProgress);
		ppAnalyze = (ProgressBar) findViewById(
				R.id.progressBarAnalyze_projectProgress);
		ppImprove = (ProgressBar) findViewById(
				R.id.progressBarImprove_projectProgress);
		ppControl = (ProgressBar) findViewById(
				R.id.progressBarControl_projectProgress);
		ppTotal = (ProgressBar) findViewById(
				R.id.progressBarTotal_projectProgress);
	}
}
