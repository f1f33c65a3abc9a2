/*
 * Collects three qualification images (business license, account-opening permit, authorization
 * document) and submits them with the company and bank details that arrive as JSON in the intent.
 * Each image slot is addressed by an index 0, 1 or 2, and selectImg, uploadImageToQiNiu,
 * showErrorLayout and the popup callbacks all share it. An upload first fetches a token from
 * CustomerCenterService, then sends the picked file through the Qiniu UploadManager and stores a
 * URL string in that slot's field. Those three string fields are the shared state:
 * setBtnBackground enables the confirm button only when all three are non-blank, and
 * invoiceQualification sends them to UserService.
 */
package com.zenbeno.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.zenbeno.R;
import com.zenbeno.global.ServerSetting;
import com.zenbeno.model.InvoiceCredentialsModel;
import com.zenbeno.network.callback.ApiResult;
import com.zenbeno.network.callback.HycApiCallBack;
import com.zenbeno.network.service.CustomerCenterService;
import com.zenbeno.network.service.UserService;
import com.zenbeno.tools.DeviceUtils;
import com.zenbeno.tools.GlideImageLoader;
import com.zenbeno.tools.JSONUtils;
import com.zenbeno.tools.NoDoubleClickListener;
import com.zenbeno.tools.PromptUtils;
import com.zenbeno.tools.StringUtils;
import com.zenbeno.view.InvoiceQualificationUploadImagePopupWindow;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.Action;

import java.net.SocketTimeoutException;
import java.io.File;
import java.util.ArrayList;

import net.arvin.afbaselibrary.uis.activities.BaseSwipeBackActivity;

import org.json.JSONObject;

import retrofit2.adapter.rxjava.HttpException;

/**
 * Views are injected by InvoiceQualificationUploadImgActivity_ViewBinding. Each slot has five
 * views: a no-upload layout, an error layout, the image, a status text and a progress bar.
 */
public class InvoiceQualificationUploadImgActivity extends BaseSwipeBackActivity implements View.OnClickListener{
    @BindView(R.id.business_license_no_upload_layout)
    LinearLayout businessLicenseNoUploadLayout;
    @BindView(R.id.business_license_upload_error_layout)
    LinearLayout businessLicenseUploadErrorLayout;
    @BindView(R.id.business_license)
    ImageView   businessLicense;
    @BindView(R.id.business_license_status)
    TextView    businessLicenseStatus;
    @BindView(R.id.business_license_progress)
    ProgressBar businessLicenseProgress;
    @BindView(R.id.open_account_license_no_upload_layout)
    LinearLayout openAccountLicenseNoUploadLayout;
    @BindView(R.id.open_account_license_upload_error_layout)
    LinearLayout   openAccountLicenseUploadErrorLayout;
    @BindView(R.id.open_account_license)
    ImageView      openAccountLicense;
    @BindView(R.id.open_account_license_status)
    TextView       openAccountLicenseStatus;
    @BindView(R.id.open_account_license_progress)
    ProgressBar   openAccountLicenseProgress;
    @BindView(R.id.authorization_document_no_upload_layout)
    LinearLayout authorizationDocumentNoUploadLayout;
    @BindView(R.id.authorization_document_upload_error_layout)
    LinearLayout   authorizationDocumentUploadErrorLayout;
    @BindView(R.id.authorization_document)
    ImageView      authorizationDocument;
    @BindView(R.id.authorization_document_status)
    TextView       authorizationDocumentStatus;
    @BindView(R.id.authorization_document_progress)
    ProgressBar   authorizationDocumentProgress;
    @BindView(R.id.back)
    ImageView     backIv;
    @BindView(R.id.sure_btn)
    Button        sureBtn;

    /**
     * Parsed from the "invoice_credential_model" extra and stays null when that extra is blank. It
     * supplies the company and bank fields for submission, plus any image URLs that already exist.
     */
    private InvoiceCredentialsModel credentialsModel;

    private InvoiceQualificationUploadImagePopupWindow popupWindow;

    /**
     * A null or blank value means the slot is not ready. initViews sets it from the model, a
     * successful upload sets it, and showErrorLayout clears it.
     */
    private String businessLicenseStr = null;
    private String openingPermitStr = null;
    private String authorizationDocumentStr = null;

    /**
     * The popup is built once and reused for every slot, so its callbacks read the tapped slot
     * from this field at the moment they run instead of capturing it.
     */
    private int imageIndex = 0;

    @Override
    public int getContentView() {
        return R.layout.activity_invoice_qualification_upload_img;
    }

    /**
     * Registers this activity as click listener for every slot view, pre-fills slots from the
     * model, and installs the submit handler.
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
        businessLicenseNoUploadLayout.setOnClickListener(this);
        businessLicenseUploadErrorLayout.setOnClickListener(this);
        openAccountLicenseNoUploadLayout.setOnClickListener(this);
        openAccountLicenseUploadErrorLayout.setOnClickListener(this);
        authorizationDocumentNoUploadLayout.setOnClickListener(this);
        authorizationDocumentUploadErrorLayout.setOnClickListener(this);

        businessLicense.setOnClickListener(this);
        openAccountLicense.setOnClickListener(this);
        authorizationDocument.setOnClickListener(this);
        backIv.setOnClickListener(this);

        // When this extra is blank nothing is pre-filled and setBtnBackground is not called here,
        // so the button keeps its layout appearance until the first upload result.
        String model = getIntent().getStringExtra("invoice_credential_model");
        if (!StringUtils.isBlank(model)) {
            credentialsModel = JSONUtils.stringToObject(model,InvoiceCredentialsModel.class);
            // For a slot that already has a URL: hide its empty layout, load and show the image,
            // and keep the URL so the submit check counts the slot as done.
            if (!StringUtils.isBlank(credentialsModel.getBusinessLicense())) {
                businessLicenseNoUploadLayout.setVisibility(View.GONE);
                GlideImageLoader.displayImageByString(this,credentialsModel.getBusinessLicense(),businessLicense);
                businessLicense.setVisibility(View.VISIBLE);
                businessLicenseStr = credentialsModel.getBusinessLicense();
                businessLicenseStatus.setText("已上传");
            }

            if (!StringUtils.isBlank(credentialsModel.getOpeningPermit())) {
                openAccountLicenseNoUploadLayout.setVisibility(View.GONE);
                GlideImageLoader.displayImageByString(this,credentialsModel.getOpeningPermit(),openAccountLicense);
                openAccountLicense.setVisibility(View.VISIBLE);
                openingPermitStr = credentialsModel.getOpeningPermit();
                openAccountLicenseStatus.setText("已上传");
            }

            if (!StringUtils.isBlank(credentialsModel.getAuthorizationDocument())) {
                authorizationDocumentNoUploadLayout.setVisibility(View.GONE);
                GlideImageLoader.displayImageByString(this,credentialsModel.getAuthorizationDocument(),authorizationDocument);
                authorizationDocument.setVisibility(View.VISIBLE);
                authorizationDocumentStr = credentialsModel.getAuthorizationDocument();
                authorizationDocumentStatus.setText("已上传");
            }

            // Syncs the button with the pre-filled state. For example, a model with only two URLs
            // leaves it grey and unclickable.
            setBtnBackground();
        }

        sureBtn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Checks all three URLs again on click. Before the request starts, the button is
                // greyed and made unclickable, so no second submission can begin until
                // invoiceQualification's failure or error callback turns it back on.
                if (StringUtils.isBlank(businessLicenseStr) || StringUtils.isBlank(openingPermitStr) || StringUtils.isBlank(authorizationDocumentStr)) {
                    return;
                } else {
                    sureBtn.setBackgroundColor(Color.parseColor("#c2c2c2"));
                    sureBtn.setClickable(false);
                    invoiceQualification(credentialsModel);
                }
            }
        });
    }

    /**
     * An empty or failed slot opens the picker directly. Tapping an uploaded image records the
     * slot in imageIndex and opens the preview/re-upload popup instead.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.business_license_no_upload_layout:
            case R.id.business_license_upload_error_layout:
                selectImg(0);
                break;
            case R.id.business_license:
                imageIndex = 0;
                showPopupWindow();
                break;
            case R.id.open_account_license_no_upload_layout:
            case R.id.open_account_license_upload_error_layout:
                selectImg(1);
                break;
            case R.id.open_account_license:
                imageIndex = 1;
                showPopupWindow();
                break;
            case R.id.authorization_document_no_upload_layout:
            case R.id.authorization_document_upload_error_layout:
                selectImg(2);
                break;
            case R.id.authorization_document:
                imageIndex = 2;
                showPopupWindow();
                break;
        }
    }

    /**
     * 选择图片
     */
    private void selectImg(final int index) {
        // Opens a single-choice image picker for the slot. On a result it starts the upload; on
        // cancel it re-shows the slot's image if the slot still has a URL, undoing the hiding that
        // uploadAgain does before calling here.
        Album.image(this)
                .singleChoice()
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(@NonNull ArrayList<AlbumFile> result) {
                        // Because the picker is single-choice, the first entry is the picked file.
                        AlbumFile albumFile = result.get(0);
                        // Starts with slot 0's bar so the variable is always assigned. An index
                        // outside 0–2 would drive slot 0's bar.
                        ProgressBar progressBar = businessLicenseProgress;
                        switch (index) {
                            case 0:
                                businessLicenseUploadErrorLayout.setVisibility(View.GONE);
                                businessLicenseNoUploadLayout.setVisibility(View.GONE);
                                progressBar = businessLicenseProgress;
                                break;
                            case 1:
                                openAccountLicenseUploadErrorLayout.setVisibility(View.GONE);
                                openAccountLicenseNoUploadLayout.setVisibility(View.GONE);
                                progressBar = openAccountLicenseProgress;
                                break;
                            case 2:
                                authorizationDocumentUploadErrorLayout.setVisibility(View.GONE);
                                authorizationDocumentNoUploadLayout.setVisibility(View.GONE);
                                progressBar = authorizationDocumentProgress;
                                break;
                        }
                        // The slot's empty and error layouts were hidden above, so the progress
                        // bar is the only indicator while the upload runs.
                        progressBar.setVisibility(View.VISIBLE);
                        // The key is the file's last path segment, for example
                        // "/sdcard/DCIM/a.jpg" gives "a.jpg".
                        uploadImageToQiNiu(albumFile.getPath(),new File(albumFile.getPath()).getName(),progressBar,index);

                    }
                }).onCancel(new Action<String>() {
                    @Override
                    public void onAction(@NonNull String result) {
                        switch (index) {
                            case 0:
                                if (!StringUtils.isBlank(businessLicenseStr)) {
                                    businessLicense.setVisibility(View.VISIBLE);
                                }
                                break;
                            case 1:
                                if (!StringUtils.isBlank(openingPermitStr)) {
                                    openAccountLicense.setVisibility(View.VISIBLE);
                                }
                                break;
                            case 2:
                                if (!StringUtils.isBlank(authorizationDocumentStr)) {
                                    authorizationDocument.setVisibility(View.VISIBLE);
                                }
                                break;
                        }
                    }
                })
                .start();
    }

    /**
     * 将图片上传到七牛
     */
    private void uploadImageToQiNiu(final String path, final String name, final ProgressBar progressbar, final int index) {
        // Runs in two stages: fetch an upload token, then put the file with it. A failure in
        // either stage ends in showErrorLayout for the same slot and bar.
        CustomerCenterService.getInstance().qiniuToken(new HycApiCallBack<String>() {
            @Override
            public void onSuccess(ApiResult<String> t) {
                String token = t.getData();
                UploadManager uploadManager = new UploadManager();
                uploadManager.put(path, name, token,
                        new UpCompletionHandler() {
                            @Override
                            public void complete(String key, ResponseInfo info, JSONObject response) {
                                // A missing or non-OK response is treated like a failed token
                                // request: the slot shows its error layout and its URL is cleared.
                                if (info == null || !info.isOK()) {
                                    showErrorLayout(progressbar, index);
                                    return;
                                }
                                switch (index) {
                                    case 0:
                                        // The stored value is built from the key the upload
                                        // returned. The image view, however, shows the local file
                                        // from path, so nothing is downloaded here.
                                        businessLicenseStr = ServerSetting.apply("http://res.example/" + key);
                                        businessLicense.setImageURI(Uri.parse(path));
                                        businessLicense.setVisibility(View.VISIBLE);
                                        businessLicenseStatus.setText("已上传");
                                        break;
                                    case 1:
                                        openingPermitStr = ServerSetting.apply("http://res.example/" + key);
                                        openAccountLicense.setImageURI(Uri.parse(path));
                                        openAccountLicense.setVisibility(View.VISIBLE);
                                        openAccountLicenseStatus.setText("已上传");
                                        break;
                                    case 2:
                                        authorizationDocumentStr = ServerSetting.apply("http://res.example/" + key);
                                        authorizationDocument.setImageURI(Uri.parse(path));
                                        authorizationDocument.setVisibility(View.VISIBLE);
                                        authorizationDocumentStatus.setText("已上传");
                                        break;
                                }
                                // Recomputes the button state now that this slot has a URL.
                                setBtnBackground();
                            }
                        }, new UploadOptions(null, null, false,
                                new UpProgressHandler() {
                                    // percent runs from 0 to 1 and is scaled to the bar's range,
                                    // for example 0.42 gives 42. Each callback shows the bar
                                    // again, and it is hidden once the value reaches 100.
                                    public void progress(String key, double percent) {
                                        progressbar.setVisibility(View.VISIBLE);
                                        int progress =  (int)(100 *percent);
                                        progressbar.setProgress(progress);
                                        if (progress == 100) {
                                            progressbar.setVisibility(View.GONE);
                                        }
                                    }
                                }, null));
            }

            @Override
            public void onFailure(ApiResult<String> t) {
                // Only the failure path shows the server's message; onError switches to the error
                // layout with no toast.
                PromptUtils.showShortToast(t.getMsg());
                showErrorLayout(progressbar,index);
            }

            @Override
            public void onError(Throwable e) {
                showErrorLayout(progressbar,index);
            }
        });
    }

    /**
     * Hides the slot's progress bar and shows its error layout, which onClick routes back to the
     * picker. Clearing the slot's URL makes the submit check fail until a new upload succeeds.
     */
    private void showErrorLayout(ProgressBar progressBar,int index) {
        progressBar.setVisibility(View.GONE);
        switch (index) {
            case 0:
                businessLicenseUploadErrorLayout.setVisibility(View.VISIBLE);
                businessLicenseStr = null;
                businessLicenseStatus.setText("上传失败");
                break;
            case 1:
                openAccountLicenseUploadErrorLayout.setVisibility(View.VISIBLE);
                openingPermitStr = null;
                openAccountLicenseStatus.setText("上传失败");
                break;
            case 2:
                authorizationDocumentUploadErrorLayout.setVisibility(View.VISIBLE);
                authorizationDocumentStr = null;
                authorizationDocumentStatus.setText("上传失败");
                break;
        }
        setBtnBackground();
    }

    /**
     * Grey (#c2c2c2) and unclickable if any of the three URLs is blank; otherwise red (#f23030)
     * and clickable.
     */
    private void setBtnBackground() {
        if (StringUtils.isBlank(businessLicenseStr) || StringUtils.isBlank(openingPermitStr) || StringUtils.isBlank(authorizationDocumentStr)) {
            sureBtn.setBackgroundColor(Color.parseColor("#c2c2c2"));
            sureBtn.setClickable(false);
        } else {
            sureBtn.setBackgroundColor(Color.parseColor("#f23030"));
            sureBtn.setClickable(true);
        }
    }

    /**
     * The popup is created lazily on first use, anchored to R.id.view, and then reused for all
     * three slots.
     */
    private void showPopupWindow() {
        if (popupWindow == null) {
            popupWindow = new InvoiceQualificationUploadImagePopupWindow(this, findViewById(R.id.view)){
                @Override
                public void preview() {
                    // Sends the slot's stored URL string under "large_image_local_path".
                    Intent intent = new Intent(InvoiceQualificationUploadImgActivity.this,LargeImageActivity.class);
                    switch (imageIndex) {
                        case 0:
                            intent.putExtra("large_image_local_path",businessLicenseStr);
                            break;
                        case 1:
                            intent.putExtra("large_image_local_path",openingPermitStr);
                            break;
                        case 2:
                            intent.putExtra("large_image_local_path",authorizationDocumentStr);
                            break;
                    }
                    startActivity(intent);
                }

                @Override
                public void uploadAgain() {
                    // Hides the current image before picking. If the picker is cancelled, its
                    // onCancel shows the image again as long as the slot still has a URL.
                    switch (imageIndex) {
                        case 0:
                            businessLicense.setVisibility(View.GONE);
                            break;
                        case 1:
                            openAccountLicense.setVisibility(View.GONE);
                            break;
                        case 2:
                            authorizationDocument.setVisibility(View.GONE);
                            break;
                    }
                    selectImg(imageIndex);
                }
            };
        }
        // The 20dp offset is converted to pixels for this device.
        popupWindow.showAtBottomCenter(DeviceUtils.dip2px(this, 20));
    }

    @Override
    public void onPause() {
        // Dismisses an open popup when the activity pauses, for example when preview starts
        // LargeImageActivity, so it is not still open on return.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        super.onPause();
    }

    /**
     * Sends six fields from the model together with the three current URLs. On success it opens
     * the waiting-confirmation screen without finishing this activity. On failure or error it
     * turns the button red and clickable again for a retry.
     */
    private void invoiceQualification(InvoiceCredentialsModel invoiceCredentialsModel) {
        UserService.getInstance().invoiceQualification(invoiceCredentialsModel.getCompany(),
                invoiceCredentialsModel.getIdentifier(),
                invoiceCredentialsModel.getRegisteredAddress(),
                invoiceCredentialsModel.getRegisteredMobile(),
                invoiceCredentialsModel.getBank(),
                invoiceCredentialsModel.getBankAccount(),
                businessLicenseStr,
                openingPermitStr,
                authorizationDocumentStr, new HycApiCallBack<Object>() {
                    @Override
                    public void onSuccess(ApiResult<Object> t) {
                        Intent intent = new Intent(InvoiceQualificationUploadImgActivity.this, InvoiceQualificationWaitingSureActivity.class);
                        // Both flags are copied from this activity's own intent, defaulting to
                        // false, so the next screen knows where to return.
                        intent.putExtra("from_invoice_detail_activity",getIntent().getBooleanExtra("from_invoice_detail_activity",false));
                        intent.putExtra("back_to_my_invoice_activity",getIntent().getBooleanExtra("back_to_my_invoice_activity",false));
                        startActivity(intent);
                    }

                    @Override
                    public void onFailure(ApiResult<Object> t) {
                        PromptUtils.showShortToast(t.getMsg());
                        sureBtn.setBackgroundColor(Color.parseColor("#f23030"));
                        sureBtn.setClickable(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        sureBtn.setBackgroundColor(Color.parseColor("#f23030"));
                        sureBtn.setClickable(true);
                        // Timeouts and HTTP errors get a toast; an HTTP error with a blank message
                        // falls back to a generic text. Any other Throwable only re-enables the
                        // button.
                        if (e instanceof SocketTimeoutException) {
                            PromptUtils.showShortToast("请求超时，稍后再试");
                        } else if (e instanceof HttpException) {
                            String message = ((HttpException) e).message();
                            if (StringUtils.isBlank(message)) {
                                PromptUtils.showShortToast("服务器开小差了，稍后再试...");
                            } else {
                                PromptUtils.showShortToast(message);
                            }
                        }
                    }
                });
    }

}
