/*
 * Assigns the activity's seventeen @BindView fields to views found by id in a source view, and
 * later sets them all back to null. The constructor must run before the activity's initViews,
 * which dereferences these fields; unbind is for teardown and may run only once.
 */
package com.zenbeno.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbeno.R;

/**
 * Keeps the target activity from construction until unbind. The generic bound lets a subclass of
 * the activity reuse this binding.
 */
public class InvoiceQualificationUploadImgActivity_ViewBinding<T extends InvoiceQualificationUploadImgActivity> implements Unbinder {
    protected T target;

    @UiThread
    public InvoiceQualificationUploadImgActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.businessLicenseNoUploadLayout = Utils.findRequiredViewAsType(source, R.id.business_license_no_upload_layout, "field 'businessLicenseNoUploadLayout'", LinearLayout.class);
        target.businessLicenseUploadErrorLayout = Utils.findRequiredViewAsType(source, R.id.business_license_upload_error_layout, "field 'businessLicenseUploadErrorLayout'", LinearLayout.class);
        target.businessLicense = Utils.findRequiredViewAsType(source, R.id.business_license, "field 'businessLicense'", ImageView.class);
        target.businessLicenseStatus = Utils.findRequiredViewAsType(source, R.id.business_license_status, "field 'businessLicenseStatus'", TextView.class);
        target.businessLicenseProgress = Utils.findRequiredViewAsType(source, R.id.business_license_progress, "field 'businessLicenseProgress'", ProgressBar.class);
        target.openAccountLicenseNoUploadLayout = Utils.findRequiredViewAsType(source, R.id.open_account_license_no_upload_layout, "field 'openAccountLicenseNoUploadLayout'", LinearLayout.class);
        target.openAccountLicenseUploadErrorLayout = Utils.findRequiredViewAsType(source, R.id.open_account_license_upload_error_layout, "field 'openAccountLicenseUploadErrorLayout'", LinearLayout.class);
        target.openAccountLicense = Utils.findRequiredViewAsType(source, R.id.open_account_license, "field 'openAccountLicense'", ImageView.class);
        target.openAccountLicenseStatus = Utils.findRequiredViewAsType(source, R.id.open_account_license_status, "field 'openAccountLicenseStatus'", TextView.class);
        target.openAccountLicenseProgress = Utils.findRequiredViewAsType(source, R.id.open_account_license_progress, "field 'openAccountLicenseProgress'", ProgressBar.class);
        target.authorizationDocumentNoUploadLayout = Utils.findRequiredViewAsType(source, R.id.authorization_document_no_upload_layout, "field 'authorizationDocumentNoUploadLayout'", LinearLayout.class);
        target.authorizationDocumentUploadErrorLayout = Utils.findRequiredViewAsType(source, R.id.authorization_document_upload_error_layout, "field 'authorizationDocumentUploadErrorLayout'", LinearLayout.class);
        target.authorizationDocument = Utils.findRequiredViewAsType(source, R.id.authorization_document, "field 'authorizationDocument'", ImageView.class);
        target.authorizationDocumentStatus = Utils.findRequiredViewAsType(source, R.id.authorization_document_status, "field 'authorizationDocumentStatus'", TextView.class);
        target.authorizationDocumentProgress = Utils.findRequiredViewAsType(source, R.id.authorization_document_progress, "field 'authorizationDocumentProgress'", ProgressBar.class);
        // The button and back view are bound last here, although the activity declares them last
        // as well; their order does not matter because each lookup is independent.
        target.sureBtn = Utils.findRequiredViewAsType(source, R.id.sure_btn, "field 'sureBtn'", Button.class);
        target.backIv = Utils.findRequiredViewAsType(source, R.id.back, "field 'backIv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Because target is set to null at the end, a second unbind call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Dropping the view references lets the activity's views be released after teardown. Any
        // later access to these fields in the activity will see null.
        target.businessLicenseNoUploadLayout = null;
        target.businessLicenseUploadErrorLayout = null;
        target.businessLicense = null;
        target.businessLicenseStatus = null;
        target.businessLicenseProgress = null;
        target.openAccountLicenseNoUploadLayout = null;
        target.openAccountLicenseUploadErrorLayout = null;
        target.openAccountLicense = null;
        target.openAccountLicenseStatus = null;
        target.openAccountLicenseProgress = null;
        target.authorizationDocumentNoUploadLayout = null;
        target.authorizationDocumentUploadErrorLayout = null;
        target.authorizationDocument = null;
        target.authorizationDocumentStatus = null;
        target.authorizationDocumentProgress = null;
        target.sureBtn = null;
        target.backIv = null;

        this.target = null;
    }
}
