package com.hn.library.picker.address_picker;

import android.content.Context;
import android.text.TextUtils;

import com.hn.library.http.BaseResponseModel;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.model.HnAddressModel;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * The server's place tree (provinces, their cities, their districts), loaded in the background by
 * execute(), so that place names can be turned into the ids the server wants.
 */
public class HnAddressPickerTask {

    private final Context mContext;
    private final List<Area> mProvinces = new ArrayList<>();

    public HnAddressPickerTask(Context context) {
        mContext = context;
    }

    public void execute() {
        load("/shop/area/getProvince", null, null, mProvinces);
    }

    /**
     * The ids of the named place, as far down as the names are known; null when the province is
     * unknown (or not loaded yet).
     */
    public HnAddressModel getAddressModel(String province, String city, String district) {
        Area p = find(mProvinces, province);
        if (p == null) return null;
        Area c = find(p.children, city);
        Area d = c == null ? null : find(c.children, district);
        return new HnAddressModel(p.id, c == null ? null : c.id, d == null ? null : d.id);
    }

    private void load(String path, String key, String parentId, final List<Area> into) {
        RequestParams params = new RequestParams();
        if (key != null) params.put(key, parentId);
        HnHttpUtils.postRequest(path, params, "HnAddressPickerTask", new HnResponseHandler<AreaModel>(mContext, AreaModel.class) {
            @Override
            public void hnSuccess(String response) {
                if (model.d == null) return;
                into.addAll(model.d);
                for (Area area : model.d) {
                    if ("/shop/area/getProvince".equals(path)) load("/shop/area/getCity", "provinceId", area.id, area.children);
                    else if ("/shop/area/getCity".equals(path)) load("/shop/area/getDistrict", "cityId", area.id, area.children);
                }
            }

            @Override
            public void hnErr(int errCode, String msg) {
            }
        });
    }

    private static Area find(List<Area> areas, String name) {
        if (TextUtils.isEmpty(name)) return null;
        for (Area area : areas) {
            if (name.equals(area.name)) return area;
        }
        return null;
    }

    static class AreaModel extends BaseResponseModel {
        List<Area> d;
    }

    static class Area {
        String id;
        String name;
        final transient List<Area> children = new ArrayList<>();
    }
}
