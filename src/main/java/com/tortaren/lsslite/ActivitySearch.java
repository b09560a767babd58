/*
 * Lets the user search the three menu trees held in ModelLocator: every text change rebuilds the
 * list by a recursive walk, a tapped row goes back to the caller as a serializable extra under
 * EXTRA_NODE with RESULT_OK, and the home button closes with no result. Matching ignores case,
 * lowercasing both the typed word and the topic text with the default locale.
 */
package com.tortaren.lsslite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

import model.ModelLocator;

import vo.StackVO;

/**
 * Searches the titles and descriptions of the menu topics; the chosen topic goes back to MainView,
 * which opens it as the menu would.
 */
public class ActivitySearch extends Activity {

	/**
	 * Key under which the chosen StackVO travels back; MainView reads the same constant.
	 */
	static final String EXTRA_NODE = "node";

	private ArrayAdapter<StackVO> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_search);

		adapter = new ArrayAdapter<StackVO>(this, R.layout.listitem_serachlist, android.R.id.text1,
				new ArrayList<StackVO>()) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// The base view fills text1 with toString; the title and description then replace
				// it in the two-line row.
				View row = super.getView(position, convertView, parent);
				((TextView) row.findViewById(android.R.id.text1)).setText(getItem(position).getTitle());
				((TextView) row.findViewById(android.R.id.text2)).setText(getItem(position).getDescription());
				return row;
			}
		};
		ListView list = (ListView) findViewById(R.id.Searchlist);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				setResult(RESULT_OK, new Intent().putExtra(EXTRA_NODE, adapter.getItem(position)));
				finish();
			}
		});
		((EditText) findViewById(R.id.txtSearch)).addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The word is trimmed and lowercased with the same locale collect uses, so "  Sig"
				// and "sig" find the same topics.
				search(s.toString().trim().toLowerCase(Locale.getDefault()));
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void afterTextChanged(Editable s) {
			}
		});
		findViewById(R.id.btnHome_ActivitySearch).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void search(String word) {
		// The list is rebuilt from scratch on every change; an empty or blank word leaves it
		// empty.
		adapter.clear();
		if (word.length() > 0) {
			collect(ModelLocator.getSingletonObject().knowledgeCenterList, word);
			collect(ModelLocator.getSingletonObject().toolsAndTemplatesList, word);
			collect(ModelLocator.getSingletonObject().examPrepList, word);
		}
		adapter.notifyDataSetChanged();
	}

	// Adds the topics that open a screen or page and whose title or description holds the word.
	private void collect(ArrayList<StackVO> nodes, String word) {
		for (StackVO node : nodes) {
			String text = (node.getTitle() + " " + node.getDescription()).toLowerCase(Locale.getDefault());
			if (node.getHtml().length() > 0 && text.contains(word)) {
				adapter.add(node);
			}
			// Children are searched whether or not their parent matched or had html, so a deep
			// topic is found under a plain heading; getSubMenuOptions and getHtml must not be
			// null.
			collect(node.getSubMenuOptions(), word);
		}
	}
}
