/*
 * An invite screen whose title, images and reward data depend on the stored "cate" value, either 2
 * for score or 3 for coin. On start it asks the server for the user's score or coin record and for
 * a share URL. The URL is turned into an 800×800 QR image saved to external storage and shown, and
 * its path in filePath controls WeChat sharing and is passed to the reward screen. All requests
 * are asynchronous, so a click that comes before a reply sees a null path or a null record.
 */
package com.alretro.factoryhouse.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.alretro.factoryhouse.R;
import com.alretro.factoryhouse.base.BaseActivity;
import com.alretro.factoryhouse.base.BaseApiResult;
import com.alretro.factoryhouse.model.Coin;
import com.alretro.factoryhouse.model.CoinBean2;
import com.alretro.factoryhouse.model.Integral2;
import com.alretro.factoryhouse.model.IntegralBean2;
import com.alretro.factoryhouse.model.ShareUrlBean;
import com.alretro.factoryhouse.utils.SPUtils;
import com.alretro.factoryhouse.utils.ToastUtil;
import com.alretro.factoryhouse.utils.WechatShareTool;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.PostRequest;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Hashtable;

public class InvitateActivity extends BaseActivity {
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.iv_break)
    ImageView ivBreak;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_tu)
    ImageView ivTu;
    @BindView(R.id.iv_copy)
    ImageView ivCopy;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.iv_my_reward)
    ImageView ivMyReward;
    @BindView(R.id.iv_tab)
    ImageView ivTab;
    @BindView(R.id.iv_buzhou)
    ImageView ivBuzhou;
    /**
     * Replaced by the server's URL in shareUrl. The QR image is only ever built from that reply,
     * never from this default.
     */
    private String copyUrl = "https://api.app-host.example/download.html";
    private WechatShareTool wechatShare;
    /**
     * A new dialog is built on every share tap.
     */
    private Dialog bgSetDialog;
    /**
     * Stays null until a QR file has been written; createQRImage uses "fail" as its error result.
     */
    private String filePath;
    private IntegralBean2 integralBean2;
    private CoinBean2 coinBean2;


    @Override
    protected void initView() {

        setStatusBarShow(true,statusBar);
        // "cate" defaults to 0. Any value other than 2 or 3 leaves the layout's default title and
        // images, and no reward data is fetched.
        if ((int) SPUtils.get("cate", 0) == 2) {
            tvTitle.setText("邀请赚积分");
            ivTab.setImageResource(R.mipmap.bg_invitate2);
            ivBuzhou.setImageResource(R.mipmap.bg_buzhou2);
            getJiFen();
        } else if ((int) SPUtils.get("cate", 0) == 3) {
            tvTitle.setText("邀请赚金币");
            ivTab.setImageResource(R.mipmap.bg_invitate12);
            ivBuzhou.setImageResource(R.mipmap.bg_buzhou);
            getJinBi();
        }

        // Created during initView, so the share check in onViewClicked always has an instance.
        wechatShare = new WechatShareTool(this);

    }

    @Override
    protected void initData() {
        shareUrl();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invitate;
    }

    @OnClick({R.id.iv_break, R.id.iv_copy, R.id.iv_my_reward})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_break:
                finish();
                break;
            case R.id.iv_copy:
                //分享
                if (filePath == null || "fail".equals(filePath)) {
                    ToastUtil.showShortToast("分享图片未生成");
                } else if (wechatShare.isWXAppInstalled()) {
                    showShare();
                } else {
                    ToastUtil.showShortToast("未安装微信");
                }


                break;
            case R.id.iv_my_reward:
                // For cate 2 the reward screen opens only when applyStatus is 2. integralBean2 may
                // still be null if the score request has not come back yet.
                if((int)SPUtils.get("cate", 0) == 2&&(int)SPUtils.get("applyStatus",0)==2){
                    Intent intent = new Intent(this, IntegralActivity.class);
                    intent.putExtra("jifen",integralBean2);
                    intent.putExtra("filePath",filePath);
                    startActivity(intent);
                }else if((int)SPUtils.get("cate", 0) == 2&&(int)SPUtils.get("applyStatus",0)!=2){
                    ToastUtil.showShortToast("请先申请实名认证");
                }else if((int)SPUtils.get("cate", 0) == 3){
                    Intent intent = new Intent(this, IntegralActivity.class);
                    // Unlike the score case, no image path is passed for coins.
                    intent.putExtra("jinbi",coinBean2);
                    startActivity(intent);
                }
                break;
        }
    }

    private void getJinBi() {
        PostRequest post = EasyHttp.post("coin/getByUser");

        post.params("token", SPUtils.get("token", ""));
        // The trailing {} creates an anonymous subclass, which keeps the generic type arguments
        // readable at runtime so the reply can be parsed as BaseApiResult<Coin>.
        CallBackProxy<BaseApiResult<Coin>, Coin> proxy = new CallBackProxy<BaseApiResult<Coin>, Coin>(new SimpleCallBack<Coin>() {
            @Override
            public void onError(ApiException e) {
                ToastUtil.showShortToast(e.getMessage());
            }

            @Override
            public void onSuccess(Coin s) {
                // A reply with no coin leaves coinBean2 and the invite text as they were.
                if (s.getCoin() != null) {
                    coinBean2 = s.getCoin();


                    tvNum.setText(s.getCoin().getInviteSentence());
                }

            }
        }) {
        };
        post.execute(proxy);
    }

    private void getJiFen() {
        PostRequest post = EasyHttp.post("score/getByUser");

        post.params("token", SPUtils.get("token", ""));
        CallBackProxy<BaseApiResult<Integral2>, Integral2> proxy = new CallBackProxy<BaseApiResult<Integral2>, Integral2>(new SimpleCallBack<Integral2>() {
            @Override
            public void onError(ApiException e) {
                ToastUtil.showShortToast(e.getMessage());
            }

            @Override
            public void onSuccess(Integral2 s) {
                // Same handling as getJinBi, but for score data stored in integralBean2.
                if (s.getScore() != null) {
                    integralBean2 = s.getScore();


                    tvNum.setText(s.getScore().getInviteSentence());
                }

            }
        }) {
        };
        post.execute(proxy);
    }

    private void shareUrl() {
        PostRequest post = EasyHttp.post("recommendUser/getUrl");

        post.params("token", SPUtils.get("token", ""));
        CallBackProxy<BaseApiResult<ShareUrlBean>, ShareUrlBean> proxy = new CallBackProxy<BaseApiResult<ShareUrlBean>, ShareUrlBean>(new SimpleCallBack<ShareUrlBean>() {
            @Override
            public void onError(ApiException e) {
                ToastUtil.showShortToast(e.getMessage());
            }

            @Override
            public void onSuccess(ShareUrlBean s) {
                // A missing or empty URL changes nothing, so filePath stays null and sharing stays
                // blocked.
                if (s.getUrl() == null || s.getUrl().length() == 0) {
                    return;
                }
                copyUrl = s.getUrl();
                // If generation fails, filePath keeps its earlier value and the user is told.
                String path = createQRImage(copyUrl, 800, 800);
                if ("fail".equals(path)) {
                    ToastUtil.showShortToast("二维码生成失败");
                    return;
                }
                filePath = path;
                // The image is loaded from the saved file rather than from the in-memory bitmap.
                Glide.with(InvitateActivity.this).load(filePath).into(ivTu);
            }
        }) {
        };
        post.execute(proxy);
    }
    private void showShare() {
        bgSetDialog = new Dialog(InvitateActivity.this, R.style.BottomDialogStyle);

        View inflate1 = LayoutInflater.from(InvitateActivity.this).inflate(R.layout.dialog_share, null);

        ImageView ivShareWxF = inflate1.findViewById(R.id.iv_share_wx_f);
        ImageView ivShareWxNf = inflate1.findViewById(R.id.iv_share_wx_nf);

        TextView tvCel = inflate1.findViewById(R.id.tv_cel);

        tvCel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                bgSetDialog.dismiss();
            }
        });

        //发送给朋友
        ivShareWxF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                wechatShare.shareImage(filePath, false);


                bgSetDialog.dismiss();
            }
        });

        //发送朋友圈
        ivShareWxNf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                wechatShare.shareImage(filePath, true);

                bgSetDialog.dismiss();
            }
        });

        bgSetDialog.setContentView(inflate1);

        Window dialogWindow1 = bgSetDialog.getWindow();
        dialogWindow1.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow1.getAttributes();
        // For example, a 1080 px wide screen gives a dialog 1026 px wide.
        lp.width = (int) (getScreenWidth(this) * 0.95);

        // Because gravity is BOTTOM, this raises the dialog 20 px above the bottom edge.
        lp.y = 20;// 新位置Y坐标
        dialogWindow1.setAttributes(lp);
        bgSetDialog.show();
    }
    private int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        // This is the width of the default display in pixels, as reported by its metrics.
        return outMetrics.widthPixels;
    }
    /**
     * Returns the saved file's absolute path, or "fail" on bad input or any write or encode error.
     * On success it also sets filePath itself.
     */
    public String createQRImage(String url, final int widthPix, final int heightPix) {
        try {
            //判断URL合法性
            if (url == null || "".equals(url) || url.length() < 1) {
                return "fail";
            }
            Hashtable<EncodeHintType, String> hst = new Hashtable<>();
            // UTF-8 is set so that URLs with non-ASCII characters encode correctly.
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");

            //生成二维矩阵,编码时指定大小,不要生成了图片以后再进行缩放,这样会模糊导致识别失败
            BitMatrix bitMatrix = new QRCodeWriter().encode(url,
                    BarcodeFormat.QR_CODE, widthPix, heightPix, hst);

            //二维矩阵转为一维像素数组,也就是一直横着排了
            int[] pixels = new int[widthPix * heightPix];

            for (int y = 0; y < heightPix; y++) {
                for (int x = 0; x < widthPix; x++) {
                    if (bitMatrix.get(x, y)) {
                        // Set modules become opaque black and the rest opaque white, so the
                        // RGB_565 bitmap below loses nothing by having no alpha.
                        pixels[y * widthPix + x] = 0xff000000;
                    } else {
                        pixels[y * widthPix + x] = 0xffffffff;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(pixels, 0, widthPix, widthPix, heightPix, Bitmap.Config.RGB_565);

            //文件夹不存在，则创建它
                File file = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES);
                if(!file.exists()){
                    file.mkdirs();
                }

                File file1 = new File(file, "wxShare.png");

                try {
                    if(!file1.exists()){
                        file1.createNewFile();
                    }
                    FileOutputStream out = new FileOutputStream(file1);
                    try {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);

                        bitmap.recycle();
                        out.flush();
                    } finally {
                        // The stream is closed even if compress or flush throws.
                        out.close();
                    }


                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    return "fail";
                } catch (IOException e) {
                    e.printStackTrace();
                    return "fail";
                }
                bitmap.recycle();
             filePath = file1.getAbsolutePath();
                return filePath;
        } catch (WriterException e) {
            e.printStackTrace();
            return "fail";
        }
    }

}
