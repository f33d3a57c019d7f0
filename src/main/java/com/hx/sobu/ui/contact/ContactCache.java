/*
 * Keeps one statically held contact list fetched from the server and derives from it a
 * letter-grouped list for display and a lookup by user id. reset must run first, since it creates
 * the collections that the fetch callback, add, update and delete clear and fill in place. Each
 * contact is indexed by a key made of its upper-case initial followed by its user id; sorting
 * those keys orders the list, and rebuildSortedList turns them into section headers plus contacts.
 * loadState records how the last fetch ended and decides whether loadContacts asks again.
 */
package com.hx.sobu.ui.contact;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.request.BaseRequest;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.getcontactresp.Datum;
import com.hx.sobu.data.response.getcontactresp.GetContactResp;
import com.hx.sobu.data.response.getcontactresp.Result;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.talvetec.common.util.ThrowableUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 联系人数据缓存
 */

public class ContactCache {

    /**
     * States 0 and 2 allow a fetch; 1 and 3 make loadContacts return without a request, so after a
     * network failure nothing is refetched until reset sets the state back to 0.
     */
    private static int loadState = 0;
    // 0 未读取, 1 网络请求失败, 2 返回数据异常, 3 同步完成

    private static List<String> sortKeys;   // 联系人索引
    /**
     * Display order: for each initial present, a header Datum with user id -1 and that letter,
     * then that letter's contacts.
     */
    private static List<Datum> sortedFriends;  // 排序好的联系人列表
    private static Map<Integer, Datum> friendsById;   // 缓存联系人信息
    /**
     * Keys are initial plus user id, e.g. "Z42"; the same strings fill sortKeys.
     */
    private static Map<String, Datum> friendsBySortKey;   // 排序联系人信息
    private static Context context;
    // 原始联系人列表
    private static List<Datum> friendList;

    public static void reset() {
        loadState = 0;
        sortKeys = new ArrayList<String>();
        sortedFriends = new ArrayList<Datum>();
        friendsById = new HashMap<Integer, Datum>();
        friendsBySortKey = new HashMap<String, Datum>();
    }

    public static void loadContacts(Context context ) {
        // The context is kept for the toasts, logout and error reporting done later in the
        // asynchronous callbacks.
        ContactCache.context = context;
        if (loadState == 1 || loadState == 3) {
            return;
        }
        fetchContacts();
    }

    private static void fetchContacts() {
        App.apiService.getContacts(new Gson().toJson(new BaseRequest(context)))
                .enqueue(new Callback<GetContactResp>() {
                    @Override
                    public void onResponse(Call<GetContactResp> call, Response<GetContactResp> response) {
                        if (response.body() == null) {
                            loadState = 2;
                            Toast.makeText(context, context.getResources().getString(R.string.response_body_null), Toast.LENGTH_SHORT).show();
                        } else {
                            int status = response.body().getStatus();
                            if (status != AppConstants.SUCCESS) {
                                Toast.makeText(context, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                                // An expired token logs the session out and leaves loadState
                                // unchanged, so a later loadContacts call fetches again.
                                if (status == AppConstants.TOKEN_EXPIRED) {      //过期token登出
                                    AppSession.logout2(context);
                                } else {
                                    loadState = 2;
                                }
                            } else {    // 拉取成功 重新建立索引
                                // The state becomes 3 even when the result is null, in which case
                                // the index keeps whatever it held.
                                loadState = 3;
                                if (response.body().getResult() != null) {
                                    buildIndex(response.body().getResult());
                                    //缓存原始列表
                                    friendList = response.body().getResult().getData();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<GetContactResp> call, Throwable t) {
                        Toast.makeText(context, R.string.onFailure_hint, Toast.LENGTH_SHORT).show();
                        // Failures are reported under the endpoint name, then state 1 stops
                        // further fetches from loadContacts.
                        new ErrorReporter(context, "User/get_contacts", ThrowableUtil.getStackTraceString(t));
                        loadState = 1;
                    }
                });
    }

    private static void buildIndex(Result result) {

        // The key list and key map are emptied first; an empty data list skips rebuildSortedList,
        // leaving the sorted list and id map as they were.
        friendsBySortKey.clear();
        sortKeys.clear();
        if (result.getData().size() > 0) {
            for (int i = 0; i < result.getData().size(); i++) {
                Datum model = result.getData().get(i);
                if (model.getNickName() != null && !TextUtils.isEmpty(model.getNickName()) && !model.getNickName().equals("null")) {
                    // Only the nickname's first character is converted; e.g. a leading Chinese
                    // character read "zhang" gives sort "Z", a leading digit gives "#".
                    model.setSort(PinyinUtil.getFirstLetter(model.getNickName().substring(0, 1)).substring(0, 1).toUpperCase());
                }

                // 添加到字典
                friendsBySortKey.put(model.getSort() + model.getUserId(), model);
                sortKeys.add(model.getSort() + model.getUserId());   // 索引键
            }
            rebuildSortedList();
        }
    }

    private static void rebuildSortedList() {
        // Plain string order sorts initials correctly but user ids as text: keys "A7", "Z5", "Z42"
        // sort as A7, Z42, Z5, giving header A, A7, header Z, Z42, Z5.
        Collections.sort(sortKeys, new StringComparator());
        String lastFirstSort = "";
        friendsById.clear();
        sortedFriends.clear();
        for (int i = 0; i < sortKeys.size(); i++) {
            String sort = sortKeys.get(i).substring(0, 1);
            // A header is inserted whenever the first character changes, and since the keys are
            // sorted each letter gets one header.
            if (!sort.equals(lastFirstSort)) {
                // 添加一个分割item
                sortedFriends.add(new Datum(-1, sort));
                lastFirstSort = sort;
            }
            Datum item = friendsBySortKey.get(sortKeys.get(i));
            sortedFriends.add(item);
            // The id map is rebuilt from the keys every time, so a contact whose key was removed
            // also drops out of lookups.
            friendsById.put(item.getUserId(), item);
        }
    }

    public static void addContact(Datum item) {
        // 添加到字典
        if (friendsById.containsKey(item.getUserId())) {
            return;
        }
        // The initial comes from the nickname, falling back to the name and then to "#" when both
        // are missing, empty or the text "null".
        if (item.getNickName() == null || TextUtils.isEmpty(item.getNickName()) || item.getNickName().equals("null")) {
            if (item.getName() != null && !TextUtils.isEmpty(item.getName())) {
                item.setSort(PinyinUtil.getFirstLetter(item.getName().substring(0, 1)).substring(0, 1).toUpperCase());
            } else {
                item.setSort("#");
            }
        } else {
            item.setSort(PinyinUtil.getFirstLetter(item.getNickName().substring(0, 1)).substring(0, 1).toUpperCase());
        }
        sortKeys.add(item.getSort() + item.getUserId());
        friendsBySortKey.put(item.getSort() + item.getUserId(),item);
        rebuildSortedList();
    }

    public static void updateContact(Datum item, int oldId) {
        // 移除旧的排序键
        String oldKey = item.getSort() + oldId;
        for (int i = 0; i < sortKeys.size(); i++) {
            if (sortKeys.get(i).equals(oldKey)) {
                sortKeys.remove(i);
                break;
            }
        }
        // If the old id was never cached the item is not re-added.
        if (sortedFriends == null || !friendsById.containsKey(oldId)) {
            return;
        }
        if (item.getNickName() == null || TextUtils.isEmpty(item.getNickName()) || item.getNickName().equals("null")) {
            if (item.getName() != null && !TextUtils.isEmpty(item.getName())) {
                item.setSort(PinyinUtil.getFirstLetter(item.getName().substring(0, 1)).substring(0, 1).toUpperCase());
            } else {
                item.setSort("#");
            }
        } else {
            item.setSort(PinyinUtil.getFirstLetter(item.getNickName().substring(0, 1)).substring(0, 1).toUpperCase());
        }
        sortKeys.add(item.getSort() + item.getUserId());
        friendsBySortKey.put(item.getSort() + item.getUserId(),item);
        rebuildSortedList();
    }

    public static void deleteContact(int id) {
        if (sortedFriends == null) {
            return;
        }
        String sort = "";
        // deletedIndex points at the entry just before the removed contact; the backward scan
        // below starts there to find that contact's header.
        int deletedIndex = -1;
        for (int i = 0; i < sortedFriends.size(); i++) {
            Datum item = sortedFriends.get(i);
            if (item.getUserId() == id) {
                sort = item.getSort();
                sortedFriends.remove(i);   // 删除联系人
                deletedIndex = i - 1;
                if (friendsById.containsKey(id)) {   // 删除缓存
                    friendsById.remove(id);
                }
                break;
            }
        }
        // 删除排序键
        String oldKey = sort + id;
        for (int i = 0; i < sortKeys.size(); i++) {
            if (sortKeys.get(i).equals(oldKey)) {
                sortKeys.remove(i);
                break;
            }
        }
        // 删除已经无用的 index
        for (int i = deletedIndex; i >= 0; i--) {
            Datum item = sortedFriends.get(i);
            // The first header met walking back belongs to the removed contact; it is dropped when
            // no same-letter contact follows it. E.g. with header A, A7, header Z, Z42, deleting
            // 42 leaves header Z last, so it goes too.
            if (item.getUserId() == -1) {
                if (item.getSort().equals(sort)) {
                    if (i + 1 < sortedFriends.size()) {
                        Datum nextItem = sortedFriends.get(i + 1);
                        if (!nextItem.getSort().equals(sort)) {
                            sortedFriends.remove(i);
                        }
                    } else {
                        sortedFriends.remove(i);
                    }
                }
                break;
            }
        }
    }


    public static int getLoadState() {
        return loadState;
    }

    public static List<Datum> getSortedFriends() {
        // Returns the live list itself, so callers see later rebuilds and deletions.
        return sortedFriends;
    }

    public static List<Datum> getFriendList() {
        return friendList;
    }
    public static void setFriendList(List<Datum> list) {
         friendList=list;
    }

    public static Datum getContactById(int id) {
        // Null is returned both before reset has created the map and for unknown ids.
        if (friendsById == null) {
            return null;
        }
        if (friendsById.containsKey(id)) {
            return friendsById.get(id);
        }
        return null;
    }

    public static Datum findContact(Integer id) {
        // Same lookup with a boxed id; a null id fails when unboxed.
        return getContactById(id);
    }
}
