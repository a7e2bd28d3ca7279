/*
 * ListView adapter over a private list of tag strings. It inflates item_home_tag views and caches
 * each view's TextView in a holder stored as the view's tag. addDatas replaces the whole list and
 * notifies the list. getView hides the text for an empty or null string, so blank tags take no
 * space.
 */
package com.selvitec.live.adapter.yc;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvitec.live.R;

import java.util.ArrayList;
import java.util.List;

public class HnHomeTagAdapter extends BaseAdapter{
    private Context context;
    private List<String> datas = new ArrayList();

    public HnHomeTagAdapter(Context context){
        this.context = context;
    }
    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a newly inflated view gets a holder. A recycled convertView already carries one
        // from an earlier call.
        if (convertView==null){
            convertView = View.inflate(context, R.layout.item_home_tag,null);
            ViewHolder holder = new ViewHolder();
            holder.tag = (TextView) convertView.findViewById(R.id.mTvTop);
            convertView.setTag(holder);
        }

        ViewHolder holder = (ViewHolder) convertView.getTag();

        if (!TextUtils.isEmpty(datas.get(position))){
            holder.tag.setVisibility(View.VISIBLE);
            holder.tag.setText(datas.get(position));
        }else {
            holder.tag.setVisibility(View.GONE);
        }

        return convertView;
    }


    public void addDatas(List<String>  datas){
            // Null empties the list instead of keeping the old tags. Otherwise the elements are
            // copied in, so later changes to the caller's list do not reach the adapter.
            if (datas==null){
                this.datas.clear();
              notifyDataSetChanged();
            }else {
                this.datas.clear();
                this.datas.addAll(datas);
                notifyDataSetChanged();
            }
    }

    private class ViewHolder{
        TextView tag;
    }
}
