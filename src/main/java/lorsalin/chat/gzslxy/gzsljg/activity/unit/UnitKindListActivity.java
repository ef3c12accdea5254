/*
 * Lists unit categories read from the unitKindArray resource and lets the user either pick a
 * category or search by unit name. Both paths build a fresh LZUnitKind holding the criteria, store
 * it in app.unitKind and then open UnitListActivity with TYPE_UNIT_SEARCH, so the search box text
 * is carried along in either case.
 */
package lorsalin.chat.gzslxy.gzsljg.activity.unit;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import lorsalin.chat.R;
import lorsalin.chat.gzslxy.gzsljg.activity.SuperActivity;
import lorsalin.chat.gzslxy.gzsljg.activity.common.UnitListActivity;
import lorsalin.chat.gzslxy.gzsljg.adapter.UnitKindListAdapter;
import lorsalin.chat.gzslxy.gzsljg.model.LZUnitKind;

/**
 * 单位分类列表界面
 */
public class UnitKindListActivity extends SuperActivity implements AdapterView.OnItemClickListener {
	private Button btnUnitSearch;
	private UnitKindListAdapter adapter;
	private ListView listViewUnitKind;
	private EditText editTextUnitName;
	/**
	 * Kept so onItemClick can look up the tapped row's name by its position; filled in
	 * initListData.
	 */
	private String[] contentArray;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_unit_kind_list);
		initUI();
	}

	@Override
	protected void initUI() {
		initTitle();
		initSearch();
		initListView();
	}

	private void initTitle() {
		initTitleBack();
		setTitleText(R.string.mainMenu2);
	}

	private void initSearch() {
		editTextUnitName = (EditText) findViewById(R.id.editTextUnitName);
		btnUnitSearch = (Button) findViewById(R.id.btn_unit_search);
		btnUnitSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				//搜索单位名称
				LZUnitKind kind = new LZUnitKind();
				// A name search leaves type and name unset on the new object; only the trimmed
				// text is filled in.
				kind.searchStr = editTextUnitName.getText().toString().trim();
				app.unitKind = kind;
				changeActivity(UnitListActivity.class, UnitListActivity.TYPE_UNIT_SEARCH);
			}
		});
	}

	private void initListView() {
		listViewUnitKind = (ListView) findViewById(R.id.listViewUnitKind);
		listViewUnitKind.setSelector(android.R.color.transparent);
		listViewUnitKind.setOnItemClickListener(this);
		initListData();
	}

	private void initListData() {
		// The first call loads the array and builds the adapter; any later call only refreshes the
		// adapter that already exists.
		if (adapter == null) {
			contentArray = res.getStringArray(R.array.unitKindArray);
			adapter = new UnitKindListAdapter(this, contentArray);
			listViewUnitKind.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (parent == listViewUnitKind) {
			LZUnitKind kind = new LZUnitKind();
			// Categories are numbered from 1, so the first row (position 0) gives type 1 and the
			// third row gives type 3.
			kind.type = position + 1;
			kind.name = contentArray[position];
			// Text already typed in the search box is sent along with the chosen category, so both
			// narrow the same search.
			kind.searchStr = editTextUnitName.getText().toString().trim();
			app.unitKind = kind;
			changeActivity(UnitListActivity.class, UnitListActivity.TYPE_UNIT_SEARCH);
		}
	}
}
