/*
 * ListView adapter over a private list of tag strings. It inflates item_tag views and caches each
 * view's TextView in a holder stored as the view's tag. Every string is shown as is, empty ones
 * included. addDatas replaces the list and notifies the list.
 */
package com.selvitec.live.adapter.yc;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvitec.live.R;

import java.util.ArrayList;
import java.util.List;

public class HnTagAdapter extends BaseAdapter{
    private Context context;
    private List<String> datas = new ArrayList();

    public HnTagAdapter(Context context){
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
        // The holder is created only on first inflation, and recycled views reuse it.
        if (convertView==null){
            convertView = View.inflate(context, R.layout.item_tag,null);
            ViewHolder holder = new ViewHolder();
            holder.tag = (TextView) convertView.findViewById(R.id.tvTag);
            convertView.setTag(holder);
        }

        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.tag.setText(datas.get(position));
        return convertView;
    }


    public void addDatas(List<String>  datas){
            // Null empties the list. Otherwise the elements are copied, so the adapter does not
            // hold on to the caller's list.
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
