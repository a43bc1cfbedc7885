/*
 * Persists login accounts in SP preferences as Gson JSON. The current user is kept under
 * CURRENT_USER, and the known accounts are kept under ACCOUNT_LIST with the most recent first.
 * saveAccount updates both, putting the account at the front and dropping an earlier entry with
 * the same loginName. clearSession removes the current user and the login entries but keeps the
 * account list.
 */
package com.zenvitor.sdk.base;

import com.google.gson.Gson;
import com.zenvitor.sdk.model.response.UserInfo;
import com.zenvitor.sdk.util.SP;
import com.zenvitor.sdk.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class LoginAccountStore {

    public static void saveCurrentUser(UserInfo tUser) {
        Gson gson = new Gson();
        String save = gson.toJson(tUser);
        SP.put(SP.CURRENT_USER, save, AppHelper.application);
    }

    /**
     * Returns null when no user is stored.
     */
    public static UserInfo getCurrentUser() {
        String save = SP.get(SP.CURRENT_USER, "", AppHelper.application);
        if (StringUtil.isEmpty(save)) {
            return null;
        }
        Gson gson = new Gson();
        return gson.fromJson(save, UserInfo.class);
    }

    /**
     * Parses the whole stored user only to read userid; returns null when none is stored.
     */
    public static String getCurrentUserId() {
        String save = SP.get(SP.CURRENT_USER, "", AppHelper.application);
        if (StringUtil.isEmpty(save)) {
            return null;
        }
        Gson gson = new Gson();
        return gson.fromJson(save, UserInfo.class).userid;
    }


    public static void clearSession() {

        SP.remove(SP.LOGIN_STATE, AppHelper.application);
        SP.remove(SP.LOGIN_TOKEN, AppHelper.application);

        SP.remove(SP.LOGIN_DATA, AppHelper.application);

        SP.remove(SP.CURRENT_USER, AppHelper.application);
    }

    /**
     * An account without a loginName matches nothing, so the list is saved back unchanged. Only
     * the first entry with that name is removed.
     */
    public static void removeAccount(UserInfo tUser) {
        List<UserInfo> userInfos = getAccounts();
        if (!StringUtil.isEmpty(tUser.loginName)) {
            for (UserInfo userInfo : userInfos) {
                if (tUser.loginName.equals(userInfo.loginName)) {
                    userInfos.remove(userInfo);
                    break;
                }
            }
        }
        Gson gson = new Gson();
        String save = gson.toJson(userInfos);
        SP.put(SP.ACCOUNT_LIST, save, AppHelper.application);
    }

    /**
     * Also overwrites the current user. For example, stored [A, B] plus a new B gives [B(new), A],
     * while C with an empty loginName gives [C, A, B].
     */
    public static void saveAccount(UserInfo tUser) {
        saveCurrentUser(tUser);
        List<UserInfo> userInfos = getAccounts();
        //处理没有缓存账号情况
        if (StringUtil.isEmpty(userInfos)) {
            userInfos.add(0, tUser);
        } else {
            if (!StringUtil.isEmpty(tUser.loginName)) {
                for (UserInfo userInfo : userInfos) {
                    if (tUser.loginName.equals(userInfo.loginName)) {
                        userInfos.remove(userInfo);
                        break;
                    }
                }
            }
            userInfos.add(0, tUser);
        }
        Gson gson = new Gson();
        String save = gson.toJson(userInfos);
        SP.put(SP.ACCOUNT_LIST, save, AppHelper.application);
    }
    /**
     * Returns a fresh empty list when nothing is stored, so saveAccount can add to it.
     */
    public static List<UserInfo> getAccounts() {
        String save = SP.get(SP.ACCOUNT_LIST, "", AppHelper.application);
        if (!StringUtil.isEmpty(save)) {
            return new Gson().fromJson(save, new AccountListTypeToken().getType());
        }
        return new ArrayList<>();
    }

    /**
     * Returns the front entry, which is the most recently saved account. With no stored list or an
     * empty one it returns a blank UserInfo, never null.
     */
    public static UserInfo getLastAccount() {
        String save = SP.get(SP.ACCOUNT_LIST, "", AppHelper.application);
        if (StringUtil.isEmpty(save)) {
            return new UserInfo();
        }
        Gson gson = new Gson();
        List<UserInfo> list = gson.fromJson(save, new AccountListTypeToken().getType());
        if (list == null || list.isEmpty()) {
            return new UserInfo();
        }
        return list.get(0);
    }

}
