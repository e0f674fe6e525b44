package com.alretro.factoryhouse.zxing.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.TextView;

import com.alretro.factoryhouse.R;
import com.alretro.factoryhouse.utils.ToastUtil;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

/**
 * QR scanner. The frame comes from the device's camera app (ACTION_IMAGE_CAPTURE); the picture is
 * decoded with zxing and the text goes back to the caller under "codedContent".
 */
public class CaptureActivity extends Activity {
    public static final String CODED_CONTENT = "codedContent";
    private static final int REQUEST_FRAME = 1;
    private TextView tvResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        tvResult = findViewById(R.id.tv_capture_result);
        findViewById(R.id.iv_break).setOnClickListener(v -> finish());
        findViewById(R.id.tv_capture_scan).setOnClickListener(v -> takeFrame());
        if (savedInstanceState == null) {
            takeFrame();
        }
    }

    private void takeFrame() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getPackageManager()) == null) {
            tvResult.setText("没有可用的相机");
            return;
        }
        startActivityForResult(intent, REQUEST_FRAME);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_FRAME || resultCode != RESULT_OK || data == null || data.getExtras() == null) {
            return;
        }
        String text = decode((Bitmap) data.getExtras().get("data"));
        if (text == null) {
            tvResult.setText("未识别到二维码");
            ToastUtil.showShortToast("未识别到二维码");
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra(CODED_CONTENT, text));
        finish();
    }

    static String decode(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels))), hints).getText();
        } catch (NotFoundException e) {
            return null;
        }
    }
}
