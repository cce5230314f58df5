/*
 * Shows the provider a server-loaded list of service categories to pick from, plus a footer
 * checkbox that adds a free-text "other" category, and then moves on to ProfessionalInfoActivity.
 * onCreateStuff clears the selected ids and calls hitApi when online. hitApi fills and sorts
 * mServiceList and restores an earlier selection from DataHolder into mServiceIds and the footer
 * fields. The search bar filters mServiceList by name by rebuilding the adapter on each change.
 * Continue turns the ids into mSelectedServiceList and saves it to DataHolder. If any picked item
 * has document_status "1", a confirmation dialog shows before navigating.
 */
package com.app.oryxre_provider.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.app.oryxre_provider.R;
import com.app.oryxre_provider.adapters.SelectServiceAdapter;
import com.app.oryxre_provider.database.DataHolder;
import com.app.oryxre_provider.model.ServiceListModel;
import com.app.oryxre_provider.network.RetrofitClient;
import com.app.oryxre_provider.utils.Connection_Detector;
import com.app.oryxre_provider.utils.Consts;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen logic is spread over the BaseActivity hooks (getContentView, initUI, initListener,
 * onCreateStuff) plus onClick, which receives the clicks registered in initListener.
 */
public class SelectServiceActivity extends BaseActivity {

	@BindView(R.id.img_back)
	ImageView imgBack;

	@BindView(R.id.img_back_invisible)
	ImageView imgBackInvisible;

	@BindView(R.id.txt_continue)
	TextView txtContinue;

	@BindView(R.id.lv_services)
	ListView lvServices;

	@BindView(R.id.ll_positions)
	LinearLayout llPositions;

	@BindView(R.id.txt_one)
	TextView txtOne;

	@BindView(R.id.txt_two)
	TextView txtTwo;

	@BindView(R.id.txt_three)
	TextView txtThree;

	@BindView(R.id.ll_continue)
	LinearLayout llContinue;

	@BindView(R.id.ll_enter_fields)
	LinearLayout llEnterFields;

	@BindView(R.id.ll_outer)
	LinearLayout llOuter;

	@BindView(R.id.txt_desc)
	TextView txtDesc;

	SelectServiceAdapter mAdapter;
	/**
	 * Rebuilt from scratch on each Continue tap. The same list is saved to DataHolder and sent as
	 * the "selceted_services" extra. Being static, it is shared across instances of this activity.
	 */
	public static ArrayList<ServiceListModel.ResponseBean> mSelectedServiceList = new ArrayList<>();
	/**
	 * Category ids of the checked services. Continue relies on it to decide what is selected. It
	 * is cleared in onCreateStuff and again in hitApi before being refilled from the stored
	 * selection.
	 */
	public static ArrayList<String> mServiceIds = new ArrayList<>();
	/**
	 * Acts as a 0/1 flag set by the footer check image. When it is 1, the typed category alone is
	 * enough to pass the Continue check.
	 */
	int otherSelection = 0;
	/**
	 * The server list without category id "0", sorted by name. It is the unfiltered source for
	 * search results, for Back and for turning ids into models.
	 */
	ArrayList<ServiceListModel.ResponseBean> mServiceList = new ArrayList<>();

	@BindView(R.id.ll_header)
	LinearLayout llHeader;

	@BindView(R.id.txt_select_service_header)
	TextView txtSelectServiceHeader;

	@BindView(R.id.img_search)
	ImageView imgSearch;

	@BindView(R.id.ll_search)
	LinearLayout llSearch;

	@BindView(R.id.ed_search)
	EditText edSearch;

	@BindView(R.id.img_clear)
	ImageView imgClear;

	/**
	 * Footer views, assigned only in addFooter. They stay null until initUI has run.
	 */
	LinearLayout llOther;
	TextView txtOther;
	ImageView imgTicEmpty;
	ImageView imgTic;
	EditText edCategory;

	@Override
	protected int getContentView() {
		return R.layout.activity_select_service;
	}

	@Override
	protected void initUI() {

		// Sizes scale with screen width. On a 1080 px wide screen, width/32 gives 33 px of
		// padding.
		imgBack.setPadding(mScreenWidth / 32, mScreenWidth / 32, mScreenWidth / 32, mScreenWidth / 32);

		// Sizes are given in raw pixels, not sp, so text tracks screen width. 1080 * 0.05 gives 54
		// px.
		txtSelectServiceHeader.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.05));
		txtSelectServiceHeader.setPadding(0, mScreenWidth / 36, 0, mScreenWidth / 36);

		imgSearch.setPadding(mScreenWidth / 32, mScreenWidth / 32, mScreenWidth / 32, mScreenWidth / 32);

		edSearch.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.05));
		edSearch.setPadding(mScreenWidth / 48, mScreenWidth / 40, 0, mScreenWidth / 40);
		edSearch.setTypeface(typefaceRegular);

		imgClear.setPadding(mScreenWidth / 32, mScreenWidth / 32, mScreenWidth / 32, mScreenWidth / 32);

		imgBackInvisible.setPadding(mScreenWidth / 32, mScreenWidth / 32, mScreenWidth / 32, mScreenWidth / 32);

		txtDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.035));
		txtDesc.setPadding(0, 0, 0, mScreenWidth / 32);

		llPositions.setPadding(mScreenWidth / 6, 0, mScreenWidth / 6, mScreenWidth / 32);

		// A single params object is shared by all three step circles, each a square 6% of width
		// (64 px at 1080).
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (mScreenWidth * 0.06), (int) (mScreenWidth * 0.06));
		txtOne.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.03));
		txtOne.setLayoutParams(params);

		txtTwo.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.03));
		txtTwo.setLayoutParams(params);

		txtThree.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.03));
		txtThree.setLayoutParams(params);

		llOuter.setPadding(mScreenWidth / 32, mScreenWidth / 96, mScreenWidth / 32, mScreenWidth / 40);
		llEnterFields.setPadding(mScreenWidth / 26, mScreenWidth / 28, mScreenWidth / 26, mScreenWidth / 28);

		txtContinue.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.04));
		txtContinue.setPadding(mScreenWidth / 32, mScreenWidth / 32, mScreenWidth / 32, mScreenWidth / 32);

		// The footer has to exist before hitApi's response runs, because the response writes to
		// imgTic and edCategory.
		addFooter();
	}

	@Override
	protected Context getContext() {
		return SelectServiceActivity.this;
	}

	@Override
	protected void onCreateStuff() {
		// Drops ids left in the static list by an earlier visit. hitApi rebuilds them from
		// DataHolder.
		mServiceIds.clear();
		if (new Connection_Detector(mContext).isConnectingToInternet()) {
			hitApi();
		} else {
			showAlert(txtContinue, getString(R.string.internet));
		}
	}

	@Override
	protected void initListener() {
		imgBack.setOnClickListener(this);
		txtOne.setOnClickListener(this);
		llContinue.setOnClickListener(this);
		imgSearch.setOnClickListener(this);
		imgClear.setOnClickListener(this);

		//Text change listener
		edSearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The query is lowercased but not trimmed, then matched as a substring of the
				// lowercased name. For example, "pl" matches "Plumbing".
				String temp = s.toString().toLowerCase();
				// Before the list has loaded there is nothing to filter, so typing is ignored.
				if (mServiceList.size() > 0) {
					// An empty or whitespace-only query brings back the full list.
					if (temp.trim().length() == 0) {
						mAdapter = new SelectServiceAdapter(SelectServiceActivity.this, mScreenWidth, mScreenHeight, mServiceList);
						lvServices.setAdapter(mAdapter);
					} else {
						ArrayList<ServiceListModel.ResponseBean> temArraylist = new ArrayList<>();
						for (int i = 0; i < mServiceList.size(); i++) {
							if (mServiceList.get(i).getCategory_name().toLowerCase().contains(temp)) {
								temArraylist.add(mServiceList.get(i));
							}
						}
						mAdapter = new SelectServiceAdapter(SelectServiceActivity.this, mScreenWidth, mScreenHeight, temArraylist);
						lvServices.setAdapter(mAdapter);
					}
				}
			}

			@Override
			public void afterTextChanged(Editable s) { }
		});
	}

	@Override
	public void onBackPressed() {
		// With the search bar open, Back only closes it and restores the full list. Otherwise it
		// leaves the screen.
		if(llSearch.getVisibility() == View.VISIBLE){
			llSearch.setVisibility(View.INVISIBLE);
			llHeader.setVisibility(View.VISIBLE);
			Consts.hideKeyboard(SelectServiceActivity.this);
			mAdapter = new SelectServiceAdapter(SelectServiceActivity.this, mScreenWidth, mScreenHeight, mServiceList);
			lvServices.setAdapter(mAdapter);
		} else {
			finish();
			overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.img_back:
				Consts.hideKeyboard(SelectServiceActivity.this);
				if (llSearch.getVisibility() == View.VISIBLE) {
					llSearch.setVisibility(View.INVISIBLE);
					llHeader.setVisibility(View.VISIBLE);
					Consts.hideKeyboard(SelectServiceActivity.this);
					mAdapter = new SelectServiceAdapter(SelectServiceActivity.this, mScreenWidth, mScreenHeight, mServiceList);
					lvServices.setAdapter(mAdapter);
				} else {
					finish();
					overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
				}
				break;

			case R.id.ll_continue:
				Consts.hideKeyboard(SelectServiceActivity.this);

				// Continue needs at least one checked id or the "other" box ticked. Otherwise it
				// shows the select-service alert.
				if (mServiceIds.size() > 0 || otherSelection == 1) {
					mSelectedServiceList.clear();
					// Selected models are gathered in mServiceList order, which is alphabetical.
					// Ids that are not in the loaded list are skipped.
					for (int i = 0; i < mServiceList.size(); i++) {
						if (mServiceIds.contains(mServiceList.get(i).getCategory_id())) {
							mSelectedServiceList.add(mServiceList.get(i));
						}
					}

					if (otherSelection == 1) {
						// If "other" is ticked but the text is blank, only an alert shows. Nothing
						// is saved and the screen does not change.
						if (TextUtils.isEmpty(edCategory.getText().toString().trim())) {
							showAlert(txtContinue, getResources().getString(R.string.please_enter_other_category_name));
						} else {
							// The custom entry gets id "0", which hitApi checks for to restore
							// this text on a later visit. Its document_status "0" keeps it out of
							// the verification message.
							ServiceListModel.ResponseBean model = new ServiceListModel.ResponseBean();
							model.setId("0");
							model.setCategory_id("0");
							model.setCategory_image("");
							model.setDocument_status("0");
							model.setCategory_name(edCategory.getText().toString().trim());
							mSelectedServiceList.add(model);

							// Saved before navigating so that coming back to this screen can
							// restore the choices.
							DataHolder.getDataHolder().setSelectedServiceList(mSelectedServiceList);

							String strServices = "";

							// Collects the names of picked services whose document_status is "1",
							// each followed by a comma.
							for (int i = 0; i < mSelectedServiceList.size(); i++) {
								if (mSelectedServiceList.get(i).getDocument_status().equals("1")) {
									strServices = strServices + mSelectedServiceList.get(i).getCategory_name() + ",";
								}
							}

							// If no picked service needs verification, the app moves straight to
							// the next screen.
							if (TextUtils.isEmpty(strServices)) {
								Intent in = new Intent(this, ProfessionalInfoActivity.class);
								in.putParcelableArrayListExtra("selceted_services", mSelectedServiceList);
								startActivity(in);
								overridePendingTransition(R.anim.in, R.anim.out);
							} else {
								// Removes the trailing comma before splitting the names.
								String strFinalServices = strServices.substring(0, strServices.length() - 1);

								String[] array = strFinalServices.split(",");

								String str = "";

								// Joins the names into a sentence. With ["A","B","C"], the first
								// two passes give "A, B, ". The last pass trims one char to "A,
								// B," and appends " and C", giving "A, B, and C". Two names give
								// "A, and B" and one name gives "A".
								for (int i = 0; i < array.length; i++) {
									if (array.length == 1) {
										str = array[i];
									} else {
										if (i <= array.length - 2) {
											str = str + array[i] + ", ";
										} else {
											str = str.substring(0, str.length() - 1);
											str = (str) + " and " + (array[i]);
										}
									}
								}

								serviceAlert(getResources().getString(R.string.verification_mandatory_for) + " " + str + ". " + getResources().getString(R.string.do_you_want_proceed));
							}
						}
					} else {
						// Same flow as the branch above, but without the custom "other" entry.
						DataHolder.getDataHolder().setSelectedServiceList(mSelectedServiceList);

						String strServices = "";

						for (int i = 0; i < mSelectedServiceList.size(); i++) {
							if (mSelectedServiceList.get(i).getDocument_status().equals("1")) {
								strServices = strServices + mSelectedServiceList.get(i).getCategory_name() + ",";
							}
						}

						if (TextUtils.isEmpty(strServices)) {
							Intent in = new Intent(this, ProfessionalInfoActivity.class);
							in.putParcelableArrayListExtra("selceted_services", mSelectedServiceList);
							startActivity(in);
							overridePendingTransition(R.anim.in, R.anim.out);
						} else {
							String strFinalServices = strServices.substring(0, strServices.length() - 1);

							String[] array = strFinalServices.split(",");

							String str = "";

							// Same joining as above. For ["A","B"] it produces "A, and B".
							for (int i = 0; i < array.length; i++) {
								if (array.length == 1) {
									str = array[i];
								} else {
									if (i <= array.length - 2) {
										str = str + array[i] + ", ";
									} else {
										str = str.substring(0, str.length() - 1);
										str = (str) + " and " + (array[i]);
									}
								}
							}

							serviceAlert(getResources().getString(R.string.verification_mandatory_for) + " " + str + ". " + getResources().getString(R.string.do_you_want_proceed));
						}
					}
				} else {
					showAlert(txtContinue, getResources().getString(R.string.please_select_service));
				}
				break;

			case R.id.img_search:
				// The search bar takes the header's place, and the keyboard is requested for the
				// focused field.
				llSearch.setVisibility(View.VISIBLE);
				llHeader.setVisibility(View.INVISIBLE);
				edSearch.requestFocus();
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.showSoftInput(edSearch, InputMethodManager.SHOW_IMPLICIT);
				break;

			case R.id.img_clear:
				// The first tap clears the text, which makes the TextWatcher restore the full
				// list. A tap on an already empty field closes the search bar.
				if (edSearch.getText().toString().length() > 0) {
					edSearch.setText("");
				} else {
					llSearch.setVisibility(View.INVISIBLE);
					llHeader.setVisibility(View.VISIBLE);
					Consts.hideKeyboard(SelectServiceActivity.this);
				}
				break;

			case R.id.img_tic:
				if (otherSelection == 0) {
					otherSelection = 1;
					edCategory.setVisibility(View.VISIBLE);
					imgTic.setImageResource(R.mipmap.ic_fill_check);
				} else {
					otherSelection = 0;
					imgTic.setImageResource(R.mipmap.ic_check_mark);
					edCategory.setVisibility(View.GONE);
					edCategory.setText("");
				}
				break;

			// Tapping the first step circle goes back to the previous step.
			case R.id.txt_one:
				finish();
				overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
				break;

			default:
				break;
		}
	}

	/**
	 * Asks the user to confirm before continuing with services that need verification. The dialog
	 * can't be dismissed by tapping outside it. "Yes" sends the current mSelectedServiceList to
	 * ProfessionalInfoActivity. "No" has no listener, so it just closes the dialog and leaves the
	 * user on this screen.
	 */
	void serviceAlert(String msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(SelectServiceActivity.this);
		builder.setCancelable(false);
		builder.setTitle(getResources().getString(R.string.alert));
		builder.setMessage(msg).create();

		builder.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent in = new Intent(SelectServiceActivity.this, ProfessionalInfoActivity.class);
				in.putParcelableArrayListExtra("selceted_services", mSelectedServiceList);
				startActivity(in);
				overridePendingTransition(R.anim.in, R.anim.out);
				dialog.dismiss();
			}
		});

		builder.setNegativeButton(getResources().getString(R.string.no), null);

		builder.show();
	}

	void hitApi() {
		showProgress();

		Call<ServiceListModel> call = null;

		// Request values come from utils: the access token and app version (both default to
		// empty), a fixed "1", Consts.SERVICE_TYPE, and the language code (default "en").
		call = RetrofitClient.getInstance().getServiceList(utils.getString("access_token", ""), "1", utils.getString("version_name", ""), Consts.SERVICE_TYPE, utils.getString("current_language_code", "en"));

		call.enqueue(new Callback<ServiceListModel>() {
			@Override
			public void onResponse(Call<ServiceListModel> call, Response<ServiceListModel> response) {
				hideProgress();
				// A 429 status is checked before the body is read and shows the rate-limit error.
				if (response.code() == 429) {
					showApiLimitError();
				} else if (response != null && response.body() != null && response.body().getResponse() != null && response.body().getCode() == 200) {
					ArrayList<ServiceListModel.ResponseBean> list = new ArrayList<>();
					list.addAll(response.body().getResponse());

					mServiceList.clear();
					for (int i = 0; i < list.size(); i++) {
						// Server entries with category id "0" are left out. That id is reserved
						// for the custom "other" entry.
						if (!list.get(i).getCategory_id().equals("0")) {
							mServiceList.add(list.get(i));
						}
					}
					// String.compareTo is case-sensitive, so uppercase names come first. For
					// example, "Zinc" sorts before "apple".
					Collections.sort(mServiceList, new Comparator<ServiceListModel.ResponseBean>() {
						@Override
						public int compare(ServiceListModel.ResponseBean lhs, ServiceListModel.ResponseBean rhs) {
							return lhs.getCategory_name().compareTo(rhs.getCategory_name());
						}
					});

					mServiceIds.clear();

					ArrayList<ServiceListModel.ResponseBean> list1 = DataHolder.getDataHolder().getSelectedServiceList();

					// The stored entry with id "0" turns the "other" box back on with its saved
					// text. Every other entry puts its category id back as checked.
					for (ServiceListModel.ResponseBean model : list1) {
						if (model.getId().equals("0")) {
							otherSelection = 1;
							edCategory.setVisibility(View.VISIBLE);
							edCategory.setText(model.getCategory_name());
						} else {
							mServiceIds.add(model.getCategory_id());
						}
					}

					// This local variable shadows the static field. Each loaded entry whose
					// category id matches a stored one is replaced by that stored object, taking
					// the first match.
					ArrayList<ServiceListModel.ResponseBean> mSelectedServiceList = DataHolder.getDataHolder().getSelectedServiceList();

					for (int i = 0; i < mServiceList.size(); i++) {
						for (int j = 0; j < mSelectedServiceList.size(); j++) {
							if (mServiceList.get(i).getCategory_id().equals(mSelectedServiceList.get(j).getCategory_id())) {
								mServiceList.set(i, mSelectedServiceList.get(j));
								break;
							}
						}
					}

					// The tick icon is set from otherSelection, which a tap may have changed
					// before the response arrived.
					if (otherSelection == 1) {
						imgTic.setImageResource(R.mipmap.ic_fill_check);
					} else {
						imgTic.setImageResource(R.mipmap.ic_check_mark);
					}

					mAdapter = new SelectServiceAdapter(SelectServiceActivity.this, mScreenWidth, mScreenHeight, mServiceList);
					lvServices.setAdapter(mAdapter);
				} else {
					// An error code "421" in the body sends the user back to the splash screen.
					// Other errors show the server's message, and an empty body shows a generic
					// connection failure.
					if (response != null && response.body() != null) {
						if(response.body().error.getCode().equals("421")){
							moveToSplash();
						} else{
							showAlert(txtContinue, response.body().error.getMessage());
						}
					} else {
						showAlert(txtContinue, getString(R.string.failed_to_connect_server));
					}
				}
			}

			@Override
			public void onFailure(Call<ServiceListModel> call, Throwable t) {
				// The progress indicator is hidden here too, so a network failure doesn't leave it
				// spinning.
				hideProgress();
				showAlert(txtContinue, getString(R.string.failed_to_connect_server));
			}
		});

	}

	/**
	 * Builds the "other category" footer and connects its check image to otherSelection. The
	 * footer is inflated against lvServices with attachToRoot false, so its layout params fit a
	 * list item without attaching it twice.
	 */
	void addFooter() {
		ViewGroup footer = (ViewGroup) getLayoutInflater().inflate(R.layout.view_footer, lvServices, false);

		llOther = footer.findViewById(R.id.ll_other);
		imgTic = footer.findViewById(R.id.img_tic);
		imgTic.setPadding(0, mScreenWidth / 26, 0, mScreenWidth / 48);
		txtOther = footer.findViewById(R.id.txt_other);
		txtOther.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (mScreenWidth * 0.04));
		txtOther.setPadding(mScreenWidth / 32, mScreenWidth / 26, 0, mScreenWidth / 48);
		imgTicEmpty = footer.findViewById(R.id.img_tic_empty);
		imgTicEmpty.setPadding(mScreenWidth / 48, mScreenWidth / 48, mScreenWidth / 48, mScreenWidth / 48);

		edCategory = footer.findViewById(R.id.ed_category);
		edCategory.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (mScreenWidth * 0.04));

		imgTic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Unticking hides the text field and clears it, so Continue won't pick up old
				// text.
				if (otherSelection == 0) {
					otherSelection = 1;
					edCategory.setVisibility(View.VISIBLE);
					imgTic.setImageResource(R.mipmap.ic_fill_check);
				} else {
					otherSelection = 0;
					imgTic.setImageResource(R.mipmap.ic_check_mark);
					edCategory.setVisibility(View.GONE);
					edCategory.setText("");
				}
			}
		});

		// The footer is added with null data and isSelectable false, so list item clicks ignore
		// it.
		lvServices.addFooterView(footer, null, false);
	}
}
