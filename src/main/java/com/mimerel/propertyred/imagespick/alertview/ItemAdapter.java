/*
 * Shows a list of OperationBean items as rows inflated from item_operation, puts each bean's name
 * into the row's TextView, and passes a tap on that name to the IteminItemClickListener given to
 * the constructor. The list is held by reference, not copied, so each bind reads whatever the
 * caller's list holds at that moment.
 */
package com.mimerel.propertyred.imagespick.alertview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mimerel.propertyred.R;
import com.mimerel.propertyred.listener.IteminItemClickListener;
import com.mimerel.propertyred.response.OperationBean;

import java.util.List;

/**
 * AlertView 子项适配器
 *
 */
public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemViewHolder> {

    /**
     * May be null; taps on a name are then ignored.
     */
    IteminItemClickListener iteminItemClickListener;

    Context mContext;
    List<OperationBean> list;

    public ItemAdapter(Context mContext, List<OperationBean> list,IteminItemClickListener iteminItemClickListener) {
        this.mContext = mContext;
        this.list = list;
        this.iteminItemClickListener = iteminItemClickListener;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is passed so
        // item_operation's layout params apply.
        return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_operation, parent,false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        final OperationBean operationBean = list.get(position);
        holder.itemName.setText(operationBean.getName());
        // A new listener is set on every bind and captures this position's bean, so a recycled
        // holder reports the bean it now shows.
        holder.itemName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iteminItemClickListener!=null){
                    iteminItemClickListener.onNameClickListener(operationBean);
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return list == null ? 0 : list.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView itemName;

        public ItemViewHolder(View itemView) {
            super(itemView);
            itemName = (TextView) itemView.findViewById(R.id.textviewitem);
        }
    }
}
