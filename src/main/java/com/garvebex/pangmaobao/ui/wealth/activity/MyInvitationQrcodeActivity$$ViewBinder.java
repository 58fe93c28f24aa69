/*
 * Binds four views from the invitation QR code layout into the matching fields of a
 * MyInvitationQrcodeActivity, and clears them again later. bind runs once the layout exists and
 * unbind runs when the views are to be released, so the fields hold views only between those two
 * calls.
 */
package com.garvebex.pangmaobao.ui.wealth.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.garvebex.pangmaobao.R;

public class MyInvitationQrcodeActivity$$ViewBinder<T extends MyInvitationQrcodeActivity>
    implements ButterKnife.ViewBinder<T>
{

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source)
    {
        // findRequiredView fails with the quoted field description when the id is absent from the
        // source, and castView checks the view against the field's type, so removing or retyping a
        // view in the layout breaks here at bind time.
        target.imgMyInvationQrcode = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.img_my_invation_qrcode, "field 'imgMyInvationQrcode'"), R.id.img_my_invation_qrcode, "field 'imgMyInvationQrcode'");
        target.imgMyInvationQrcodeQr = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.img_my_invation_qrcode_qr, "field 'imgMyInvationQrcodeQr'"), R.id.img_my_invation_qrcode_qr, "field 'imgMyInvationQrcodeQr'");
        target.rlMyInvationQrcodeQr = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.rl_my_invation_qrcode_qr, "field 'rlMyInvationQrcodeQr'"), R.id.rl_my_invation_qrcode_qr, "field 'rlMyInvationQrcodeQr'");
        target.imgMyInvation = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.img_my_invation, "field 'imgMyInvation'"), R.id.img_my_invation, "field 'imgMyInvation'");
    }

    @Override
    public void unbind(T target)
    {
        target.imgMyInvationQrcode = null;
        target.imgMyInvationQrcodeQr = null;
        target.rlMyInvationQrcodeQr = null;
        target.imgMyInvation = null;
    }
}
