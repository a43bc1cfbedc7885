/*
 * Concrete loader. Its static loadResources builds one instance for the activity and runs the
 * meta-data and asset reads once.
 */
package com.zenvitor.sdk.base;

import android.app.Activity;

/**读取xml中的资源文件
 *
 */
public class ResourceLoader extends BaseResourceLoader{

    public ResourceLoader(Activity context) {
        super(context);
    }

    public static void loadResources(Activity context){
        new ResourceLoader(context).loadDataFromResource();
    }
}
