/*
 * Shows whether this app holds location, camera and microphone permissions, and sends the user to
 * the system app-details settings page to change them. initUi binds the views and sets each status
 * label through lacksPermissions. onResume repeats that pass, so labels reflect changes made in
 * settings once the user returns. Taps on the three permission rows open settings, and the close
 * button and the outer layout finish the activity. The other rows and the inner layout take taps
 * without acting.
 */
package com.ct108.plugin;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ct108.sdk.R;

public class PrivacySettingActivity extends Activity {
    private RelativeLayout locationPermission; //位置权限
    private RelativeLayout cameraPermission; //照相机权限
    private RelativeLayout recordPermission;//录音权限
    private TextView locationPermissionContent;
    private TextView cameraPermissionContent;
    private TextView recordPermissionContent;
    private ImageView closeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initUi, because findViewById finds views only in it.
        // initUi must run before initClickListener, which uses the fields it assigns.
        setContentView(R.layout.activity_privacy_setting);
        initUi();
        initClickListener();
    }

    private void initUi(){
        locationPermission = findViewById(R.id.location_permission);
        cameraPermission = findViewById(R.id.camera_permission);
        recordPermission = findViewById(R.id.record_permission);

        locationPermissionContent = findViewById(R.id.location_permission_content);
        cameraPermissionContent =  findViewById(R.id.camera_permission_content);
        recordPermissionContent =  findViewById(R.id.record_permission_content);
        closeButton = findViewById(R.id.iv_privacy_setting_close);

        allPermissionDisplay();
    }

    //各权限显示
    private void allPermissionDisplay(){
        permissionDisplay(lacksPermissions(permissionsPositioning), locationPermissionContent);
        permissionDisplay(lacksPermissions(permissionsCamera), cameraPermissionContent);
        permissionDisplay(lacksPermissions(permissionsRecord), recordPermissionContent);
    }

    /**
     * true (permission missing) shows "去设置" in green as a prompt; false shows "已开启" in gray.
     */
    private void permissionDisplay(boolean isPermissionRefuse, TextView permissionTextView){
        if (isPermissionRefuse) {
            permissionTextView.setText("去设置");
            permissionTextView.setTextColor(getResources().getColor(R.color.privacy_permission_tab_text_green));
        }else {
            permissionTextView.setText("已开启");
            permissionTextView.setTextColor(getResources().getColor(R.color.privacy_permission_tab_text_gray));
        }
    }

    private void initClickListener() {
        locationPermission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goPermissionsMainager();
            }
        });
        cameraPermission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goPermissionsMainager();
            }
        });
        recordPermission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goPermissionsMainager();
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.layout_privacy_setting1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Giving this view a listener makes it clickable, so a tap on it is consumed here and
        // triggers nothing.
        findViewById(R.id.layout_privacy_setting2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击空白无反应
            }
        });
        findViewById(R.id.mobile_permission).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //更多权限管理选项点击后无反应
            }
        });
        findViewById(R.id.storage_permission).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //更多权限管理选项点击后无反应
            }
        });
        findViewById(R.id.network_permission).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //更多权限管理选项点击后无反应
            }
        });
    }

    /**
     * Each array is one group that lacksPermissions checks as a unit; the location group has two
     * entries.
     */
    public static String[] permissionsRecord = new String[] {
            Manifest.permission.RECORD_AUDIO
    };

    public static String[] permissionsCamera = new String[] {
            Manifest.permission.CAMERA
    };

    public static String[] permissionsPositioning = new String[] {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    //判断是否缺少各类权限
    public boolean lacksPermissions(String[] permissions) {
        // Below API level 23 (Build.VERSION_CODES.M) permissions are not requested at runtime, so
        // every group reads as held.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        // A group counts as lacking only if every entry is denied; one granted entry returns
        // false. Example: coarse location granted and fine location denied gives false, so the
        // location row shows "已开启".
        for (String permission : permissions) {
            if (!lacksPermission(permission)) {
                return false;
            }
        }} else {
            return false;
        }
        return true;
    }

    private boolean lacksPermission(String permission) {
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_DENIED;
    }

    private void goPermissionsMainager(){
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: URI carrying this app's own package name opens the settings screen on this
        // app's detail page.
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        // Recomputes the labels each time the activity comes to the foreground, including right
        // after onCreate, so a permission changed in system settings shows up on return.
        allPermissionDisplay();
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
