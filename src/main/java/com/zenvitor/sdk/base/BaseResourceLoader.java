/*
 * Reads the game's setup: the ZS_GAME_ID and ZS_GAME_KEY manifest meta-data and two asset XML
 * files. Parsed results are stored as JSON in SP preferences. loadDataFromResource runs
 * readMetaData before readSourceInfo. readMetaData merges the id and key into the request parsed
 * from Init.xml and saves it under INIT_INFO. readSourceInfo saves the parsed SourceInfo.xml under
 * SOURCE_INFO. Missing configuration is raised as SdkConfigException.
 */
package com.zenvitor.sdk.base;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.zenvitor.sdk.bean.postBean.SdkInitRequest;
import com.zenvitor.sdk.model.SourceInfo;
import com.zenvitor.sdk.util.LogUtil;
import com.zenvitor.sdk.util.SP;
import com.zenvitor.sdk.util.XmlUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

public abstract class BaseResourceLoader extends  BaseLoader<Object>
{
    private static final String TAG = "h";
    private Activity activity;
    public BaseResourceLoader(Activity activity) {
        this.activity=activity;
    }

    protected Context getContext() {
        return this.activity;
    }

    /**
     * Both readers use the same activity context. An exception from readMetaData skips
     * readSourceInfo and is only logged here.
     */
    protected void loadDataFromResource()
    {
        Context context = getContext();
        String packageName = context.getPackageName();
        try
        {
            readMetaData(getContext(),packageName);
            readSourceInfo(getContext());
        }
        catch (Exception e)
        {
            LogUtil.error(TAG,"loadDataFromResource:"+e.getMessage()+","+e.toString());
        }
    }





    /**
     * Throws NameNotFoundException for an unknown package, and SdkConfigException when either
     * meta-data value is missing or empty.
     */
    private void readMetaData(Context ctx, String packageName) throws PackageManager.NameNotFoundException {

            ApplicationInfo appInfo = ctx.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            // No meta-data at all leaves the bundle null; a missing entry must read as empty, not "null".
            Bundle metaData = appInfo.metaData == null ? Bundle.EMPTY : appInfo.metaData;
            // Objects.toString turns a numeric meta-data value into text, so an Integer 1001
            // becomes "1001", and it turns a missing key into the empty string.
            String gameId = Objects.toString(metaData.get("ZS_GAME_ID"), "");
            String gameKey = Objects.toString(metaData.get("ZS_GAME_KEY"), "");
            if (TextUtils.isEmpty(gameId) || TextUtils.isEmpty(gameKey)) {
                throw new SdkConfigException( "Should configure AndroidManifest meta-data <ZS_GAME_ID> and <ZS_GAME_KEY>");
            }
            try {
                // Exceptions from reading Init.xml are caught just below and logged. If the parse
                // yields null, nothing is stored under INIT_INFO.
                SdkInitRequest requestBean = readInitInfo(ctx);
                if (requestBean != null) {
                    requestBean.g = gameId;
                    requestBean.sn = gameKey;
                    String jsonSaved = new Gson().toJson(requestBean);
                    SP.put(SP.INIT_INFO, jsonSaved, AppHelper.application);
                }
            }catch (Exception e){
                LogUtil.error(TAG,"readInitInfo:"+e.getMessage());
            }

    }

    private void readSourceInfo(Context context) {
            // Opening and parsing sit in separate try blocks, so finally closes the stream only
            // once it has been opened.
            InputStream is = null;
            try{
                is = context.getAssets().open("ZSSDK/SourceInfo.xml");
            }catch (IOException e){
                throw new SdkConfigException("Should put resource file(ZSSDK/SourceInfo.xml) in asset directory, and check the content!!!");
            }
            try {
                SourceInfo sourceInfo = XmlUtil.parseSourceInfo(is);
                if (sourceInfo != null) {
                    Log.e(TAG,"read SourceInfo.xml,UserId:"+ sourceInfo.userId +", SourceId:"+ sourceInfo.sourceId +", Version:"+ sourceInfo.version);
                    String jsonSaved = new Gson().toJson(sourceInfo);
                    SP.put(SP.SOURCE_INFO, jsonSaved, activity);
                }
            } catch (IOException e) {
                throw new SdkConfigException("Should put resource file(ZSSDK/SourceInfo.xml) in asset directory, and check the content!!!");
            } finally {
                try{
                    // A failure to close is ignored, because the parsed data is already stored by
                    // then.
                    if (is != null){
                        is.close();
                    }
                } catch (IOException e){}
            }

    }

    /**
     * Returns the parsed request, or null when the parser yields null. A missing or unreadable
     * asset becomes SdkConfigException.
     */
    private SdkInitRequest readInitInfo(Context context){
        InputStream is = null;
        try {
            is = context.getAssets().open("ZSSDK/Init.xml");
            SdkInitRequest requestBean = XmlUtil.parseInitInfo(is);
            if (requestBean != null) {
                Log.e(TAG,"read init.xml"+"RA:"+requestBean.ra+",Version:"+requestBean.v);

                return requestBean;
            }
        } catch (IOException e){
            throw new SdkConfigException("Should put resource file(ZSSDK/Init.xml) in asset directory, and check the content!!!");
        } finally {
            try{
                if (is != null){
                    is.close();
                }
            }catch (IOException e){}
        }
        return null;
    }

}
