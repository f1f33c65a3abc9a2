/*
 * Lets the user pick a car brand, either from an alphabetical list with a letter side bar and an
 * optional row of favorites, or by typing into a search box whose results come from carBrandDao.
 * initViews wires the adapters and listeners and then requests the brand list; the success
 * callback builds the favorites header, groups the brands by the first letter of their spell,
 * fills the side bar and refills the stored brands used by search. Choosing a brand from any of
 * the three places records brandId and brandImgUrl and opens ManufacturerActivity for a result.
 * When that result comes back with data, the brand id and image URL are added to it and passed up
 * as this activity's result before it finishes.
 */
package com.zenbeno.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zenbeno.R;
import com.zenbeno.adapter.CarBrandAdapter;
import com.zenbeno.adapter.SeekCarBrandAdapter;
import com.zenbeno.database.CarBrandDao;
import com.zenbeno.global.Constant;
import com.zenbeno.model.CarBrand;
import com.zenbeno.model.CarBrandListModel;
import com.zenbeno.model.CarBrandModel;
import com.zenbeno.model.FavoriteCarBrand;
import com.zenbeno.network.callback.ApiResult;
import com.zenbeno.network.callback.HycApiCallBack;
import com.zenbeno.network.service.SystemCenterService;
import com.zenbeno.tools.DeviceUtils;
import com.zenbeno.tools.GlideImageLoader;
import com.zenbeno.tools.PromptUtils;
import com.zenbeno.tools.StringUtils;
import com.zenbeno.view.SideBar;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import net.arvin.afbaselibrary.uis.activities.BaseHeaderActivity;

import retrofit2.adapter.rxjava.HttpException;

/**
 * The activity is its own listener for the side bar letters, the two cancel controls, the search
 * box text and taps on search results.
 */
public class CarBrandActivity extends BaseHeaderActivity implements SideBar.OnChooseLetterChangedListener, View.OnClickListener, TextWatcher, AdapterView.OnItemClickListener {

    @BindView(R.id.linear_layout)
    RelativeLayout linearLayout;
    @BindView(R.id.list_view)
    ListView carBrandListView;
    @BindView(R.id.loading)
    RelativeLayout progressBar;
    @BindView(R.id.side_bar)
    SideBar sideBar;
    @BindView(R.id.seek)
    EditText seekET;
    @BindView(R.id.cancel_iv)
    ImageView cancelIV;
    @BindView(R.id.cancel_btn)
    Button cancelBtn;
    @BindView(R.id.seek_list_view)
    ListView seekListView;

    /**
     * Id and image URL of the brand most recently chosen, set just before each
     * ManufacturerActivity launch and read in onActivityResult, where they are added to the
     * returned data.
     */
    private String brandId;
    private CarBrandAdapter adapter;
    private SeekCarBrandAdapter seekAdapter;
    private List<CarBrandListModel> carBrandList;
    /**
     * Side bar letters; initViews resets it so index 0 is always "#", which is why side bar
     * position n maps to brand group n - 1.
     */
    private List<String> letters = new ArrayList<>();
    /**
     * Created lazily by whichever of insertCarBrandList or showSeekList runs first.
     */
    private CarBrandDao carBrandDao;
    /**
     * Shared by reference with seekAdapter, so it is cleared and refilled in place rather than
     * replaced.
     */
    private List<CarBrand> seekList = new ArrayList<>();
    private String brandImgUrl = null;

    @Override
    public int getContentView() {
        return R.layout.activity_car_brand;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        letters = new ArrayList<>();
        letters.add("#");
        carBrandList = new ArrayList<>();
        // Tapping a brand in a letter group calls selectManufacturer, which takes the same path as
        // a favorite or a search result.
        adapter = new CarBrandAdapter(this, carBrandList) {
            @Override
            public void selectManufacturer(String id, String name, String imgUrl) {
                brandId = id;
                brandImgUrl = imgUrl;
                Intent intent = new Intent(CarBrandActivity.this, ManufacturerActivity.class);
                intent.putExtra("car_brand_id", id);
                intent.putExtra("car_brand_name", name);
                startActivityForResult(intent, Constant.CarSelectRequest);
            }
        };
        carBrandListView.setAdapter(adapter);
        sideBar.setOnChooseLetterChangedListener(this);
        seekET.addTextChangedListener(this);
        cancelIV.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
        seekAdapter = new SeekCarBrandAdapter(this, seekList);
        seekListView.setAdapter(seekAdapter);
        seekListView.setOnItemClickListener(this);
        // The request is started only after all listeners and adapters exist, since the callback
        // fills adapter, sideBar and the list views.
        getCraBrandList();
    }

    @Override
    public String getTitleText() {
        return "车辆品牌";
    }

    private void getCraBrandList() {
        linearLayout = (RelativeLayout) findViewById(R.id.linear_layout);
        SystemCenterService.getInstance().getCraBrandList(new HycApiCallBack<CarBrandModel>() {
            @Override
            public void onSuccess(ApiResult<CarBrandModel> t) {
                // The header is built only for a non-empty favorites list; without it
                // getHeaderViewsCount stays 0, which onChooseLetter relies on.
                if (t.getData() != null && t.getData().getFavoriteCarBrandList() != null && t.getData().getFavoriteCarBrandList().size() != 0) {
                    View headerView = View.inflate(getAFContext(), R.layout.item_car_brand_header, null);
                    LinearLayout favoriteCarLayout1 = (LinearLayout) headerView.findViewById(R.id.favorite_car_layout_1);
                    LinearLayout favoriteCarLayout2 = (LinearLayout) headerView.findViewById(R.id.favorite_car_layout_2);
                    // Row one takes at most the first five favorites; the next loop puts every
                    // favorite from index 5 onward in row two with no cap, so 8 favorites give 5 +
                    // 3 and 12 give 5 + 7.
                    for (int i = 0; i < 5 && i < t.getData().getFavoriteCarBrandList().size(); i++) {
                        final FavoriteCarBrand brand = t.getData().getFavoriteCarBrandList().get(i);
                        View view = LayoutInflater.from(getAFContext()).inflate(R.layout.item_favorite_car, null);
                        // Five slots share the screen width minus 40 dp; if that 40 dp comes to
                        // 120 px on a 1080 px screen, each item is 960 / 5 = 192 px wide.
                        int width = DeviceUtils.getScreenWidth(getAFContext()) - DeviceUtils.dip2px(getAFContext(), 40);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.gravity = Gravity.CENTER_VERTICAL;
                        view.setLayoutParams(params);
                        ImageView iv = (ImageView) view.findViewById(R.id.image);
                        TextView tv = (TextView) view.findViewById(R.id.tv);
                        tv.setText(brand.getBrand());
                        GlideImageLoader.displayImageByString(getAFContext(), brand.getImageUrl(), iv);
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // brand is final so each click handler keeps its own favorite, not
                                // the last one in the loop.
                                brandId = brand.getBrandId();
                                brandImgUrl = brand.getImageUrl();
                                Intent intent = new Intent(CarBrandActivity.this, ManufacturerActivity.class);
                                intent.putExtra("car_brand_id", brand.getBrandId());
                                intent.putExtra("car_brand_name",brand.getBrand());
                                startActivityForResult(intent, Constant.CarSelectRequest);
                            }
                        });
                        favoriteCarLayout1.addView(view);
                    }
                    for (int i = 5; i < t.getData().getFavoriteCarBrandList().size(); i++) {
                        final FavoriteCarBrand brand = t.getData().getFavoriteCarBrandList().get(i);
                        View view = LayoutInflater.from(getAFContext()).inflate(R.layout.item_favorite_car, null);
                        int width = DeviceUtils.getScreenWidth(getAFContext()) - DeviceUtils.dip2px(getAFContext(), 40);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.gravity = Gravity.CENTER_VERTICAL;
                        view.setLayoutParams(params);
                        ImageView iv = (ImageView) view.findViewById(R.id.image);
                        TextView tv = (TextView) view.findViewById(R.id.tv);
                        tv.setText(brand.getBrand());
                        GlideImageLoader.displayImageByString(getAFContext(), brand.getImageUrl(),iv);
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                brandId = brand.getBrandId();
                                brandImgUrl = brand.getImageUrl();
                                Intent intent = new Intent(CarBrandActivity.this, ManufacturerActivity.class);
                                intent.putExtra("car_brand_id", brand.getBrandId());
                                intent.putExtra("car_brand_name",brand.getBrand());
                                startActivityForResult(intent, Constant.CarSelectRequest);
                            }
                        });
                        favoriteCarLayout2.addView(view);
                    }
                    // Added above the groups, so every list position after it is shifted by the
                    // header count.
                    carBrandListView.addHeaderView(headerView);
                }
                carBrandList.clear();
                // setListData returns an empty list for a null or empty brand list, so the list is
                // only cleared in that case. A missing data body is treated the same way.
                carBrandList.addAll(setListData(t.getData() != null ? t.getData().getCarBrandModelList() : null));
                adapter.notifyDataSetChanged();
                // Side bar letters are only set when at least one group exists.
                if (carBrandList.size() != 0) {
                    sideBar.setLetters(getLetterList(carBrandList));
                }
                linearLayout.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                // Stored after the list is shown; search only sees brands from a load that
                // produced at least one group.
                insertCarBrandList(carBrandList);
            }

            @Override
            public void onFailure(ApiResult<CarBrandModel> t) {
                // A failed API result just reveals the content and hides the loading view, without
                // a message.
                linearLayout.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onError(Throwable e) {
                // A timeout only shows a toast; every other error runs the visibility switch
                // below, and an HTTP error also toasts its message or a fallback text when that
                // message is blank.
                if (e instanceof SocketTimeoutException) {
                    PromptUtils.showShortToast("请求超时，稍后再试");
                } else {
                    if (e instanceof HttpException) {
                        String message = ((HttpException) e).message();
                        if (StringUtils.isBlank(message)) {
                            PromptUtils.showShortToast("服务器开小差了，稍后再试...");
                        } else {
                            PromptUtils.showShortToast(message);
                        }
                    }
                    linearLayout.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Replaces the stored brands wholesale: all rows are deleted, then every brand of every group
     * is inserted. A null or empty list skips this, so earlier rows are kept.
     */
    private void insertCarBrandList(List<CarBrandListModel> list) {
        if (list != null && list.size() != 0) {
            if (carBrandDao == null) {
                carBrandDao = new CarBrandDao(this);
            }
            carBrandDao.deleteCarBrandList();
            for (CarBrandListModel model : list) {
                for (CarBrand brand : model.getCarBrandList()) {
                    carBrandDao.insert(brand);
                }
            }
        }
    }

    /**
     * Splits a list already ordered by spell into runs sharing one upper-cased first letter;
     * same-letter brands that aren't adjacent end up in separate groups. On a letter change the
     * finished run is stored, a new one started, and i-- revisits the current brand so it lands in
     * the new run. Spells "audi", "bmw", "benz" give A:[audi] and B:[bmw, benz]: at i = 1 group A
     * is closed and i steps back, bmw and benz are added, and the last index closes group B.
     */
    private List<CarBrandListModel> setListData(List<CarBrand> carBrandList) {
        List<CarBrandListModel> list = new ArrayList<>();
        if (carBrandList != null && carBrandList.size() != 0) {
            List<CarBrand> carBrands = new ArrayList<>();
            char letter = Character.toUpperCase(carBrandList.get(0).getSpell().charAt(0));
            for (int i = 0; i < carBrandList.size(); i++) {
                if (letter == Character.toUpperCase(carBrandList.get(i).getSpell().charAt(0))) {
                    carBrands.add(carBrandList.get(i));
                    if (i == carBrandList.size() - 1) {
                        list.add(new CarBrandListModel(String.valueOf(letter), carBrands));
                    }
                } else {
                    list.add(new CarBrandListModel(String.valueOf(letter), carBrands));
                    carBrands = new ArrayList<>();
                    letter = Character.toUpperCase(carBrandList.get(i).getSpell().charAt(0));
                    i--;
                }
            }
        }
        return list;
    }

    /**
     * Only request code 1004 is handled; a null data intent leaves this screen open.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1004:
                if (data != null) {
                    // The brand chosen here is added to whatever the child returned, and the whole
                    // intent is forwarded with CarSelectResult.
                    data.putExtra("brand_id",brandId);
                    data.putExtra("brandImgUrl",brandImgUrl);
                    setResult(Constant.CarSelectResult,data);
                    finish();
                }
                break;
        }
    }

    @Override
    public void onChooseLetter(int position) {
        // Position 0, an out-of-range position, or a letter that doesn't match its group falls
        // back to the top. Otherwise the list jumps to group position - 1, counted after the
        // favorites header when there is one.
        if (position == 0 || (position - 1) >= carBrandList.size() || !letters.get(position).equals(carBrandList.get(position - 1).getLetter())) {
            carBrandListView.setSelection(0);
        } else {
            // The index math treats each group as one list row. With letters ["#", "A", "B"] and a
            // favorites header, choosing position 2 matches group 1 ("B") and selects row 1 + 1 =
            // 2, because the header takes row 0.
            carBrandListView.setSelection(position - 1 + carBrandListView.getHeaderViewsCount());
        }
    }

    /**
     * Appends to the shared letters field after "#" and returns that same list object.
     */
    private List<String> getLetterList(List<CarBrandListModel> list) {
        if (list != null && list.size() != 0) {
            for (CarBrandListModel model : list) {
                letters.add(model.getLetter());
            }
        }
        return letters;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the text from seekET rather than s. Non-empty text hides the main content, shows
        // the search list and queries carBrandDao on every change; empty text only hides the clear
        // icon and empties the results, so the main list stays hidden until the cancel button is
        // pressed.
        if(seekET.getText().toString().length() != 0){
            cancelBtn.setVisibility(View.VISIBLE);
            linearLayout.setVisibility(View.GONE);
            seekListView.setVisibility(View.VISIBLE);
            cancelIV.setVisibility(View.VISIBLE);
            showSeekList(seekET.getText().toString());
        } else {
            cancelIV.setVisibility(View.GONE);
            seekList.clear();
            seekAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Clear then addAll keeps the list object seekAdapter holds, so notifyDataSetChanged shows the
     * new results.
     */
    private void showSeekList(String str) {
        if (carBrandDao == null) {
            carBrandDao = new CarBrandDao(this);
        }
        seekList.clear();
        seekList.addAll(carBrandDao.getCarBrandList(str));
        seekAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Clearing the text goes through onTextChanged, which hides this icon and empties the
            // results.
            case R.id.cancel_iv:
                seekET.setText("");
                break;
            // The cancel button also brings back the main list and hides the search list, which
            // clearing the text alone does not do.
            case R.id.cancel_btn:
                cancelBtn.setVisibility(View.GONE);
                linearLayout.setVisibility(View.VISIBLE);
                seekET.setText("");
                seekListView.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // seekListView has no header, so position indexes seekList directly.
        brandId = seekList.get(position).getBrandId();
        brandImgUrl = seekList.get(position).getImageUrl();
        Intent intent = new Intent(this, ManufacturerActivity.class);
        intent.putExtra("car_brand_id", seekList.get(position).getBrandId());
        intent.putExtra("car_brand_name",seekList.get(position).getBrand());
        startActivityForResult(intent, Constant.CarSelectRequest);
    }
}
