/*
 * RecyclerView adapter that shows one row per EnjoyAddress: the phone, the addressee, an
 * HTML-coloured address line with a default marker, and a check mark on the row equal to the
 * selected address. Row clicks reach an OnAddressClickListener, which is wired in when each row is
 * bound.
 */
package com.lanratro.android.ui.address;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.lanratro.android.R;
import com.lanratro.android.data.api.model.address.EnjoyAddress;

import java.util.ArrayList;
import java.util.List;

public class AddressListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Never null: a null constructor argument becomes an empty ArrayList, and a non-null list is
     * held as given, not copied.
     */
    private List<EnjoyAddress> addresses;
    /**
     * Rows are compared with this using equals, so a different instance that is equal still gets
     * the check mark.
     */
    private EnjoyAddress selectedAddress;

    public interface OnAddressClickListener {
        void onAddressClick(EnjoyAddress address);
    }

    private OnAddressClickListener listener;
    private final LayoutInflater inflater;

    public AddressListAdapter(LayoutInflater inflater, List<EnjoyAddress> addresses, EnjoyAddress selectedAddress) {
        this.inflater = inflater;
        if(addresses==null){
            this.addresses = new ArrayList<>();
        }else{
            this.addresses = addresses;
        }
        this.selectedAddress = selectedAddress;
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final EnjoyAddress address = addresses.get(position);
        // The listener is read when a row is bound, so it must be set before the adapter is
        // attached for the rows to react. Each row captures its own address.
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener(){

                        @Override
                        public void onClick(View view) {
                            listener.onAddressClick(address);
                        }

            });
        }

        AddressViewHolder addressViewHolder = (AddressViewHolder) holder;
        addressViewHolder.mobileNumberView.setText(address.getPhone());
        addressViewHolder.userNameView.setText(address.getAddressee());

        // A default address gets a red prefix, the detail text is wrapped in a dark colour, and
        // both are parsed as HTML together.
        String prefixHtml = "";
        if(address.isDefault()) {
            prefixHtml = String.format("<font color='%s'>%s</font>",
                                       "#FF3939",
                                       "[默认] ");
        }
        String detailHtml = String.format("<font color='%s'>%s</font>",
                                          "#2c3038",
                                          address.getFullAddress());
        addressViewHolder.detailView.setText(Html.fromHtml(prefixHtml + detailHtml));
        // Both branches set the visibility, so a recycled holder does not keep a check mark from a
        // previous row.
        if (address.equals(selectedAddress)) {
            addressViewHolder.checkView.setVisibility(View.VISIBLE);
            addressViewHolder.checkView.setChecked(true);
        }else{
            addressViewHolder.checkView.setVisibility(View.GONE);
        }

    }

    public void setOnItemClickListener(OnAddressClickListener listener){
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with attachToRoot false because RecyclerView adds the view itself.
        View view = inflater.inflate(R.layout.item_address_list, parent, false);
        return new AddressViewHolder(view);
    }



    /**
     * Looks up the four views once per inflated row, so binding needs no findViewById calls.
     */
    public static class AddressViewHolder extends RecyclerView.ViewHolder {
        private TextView userNameView;
        private TextView mobileNumberView;
        private TextView detailView;
        private CheckedTextView checkView;

        public AddressViewHolder(View view){
            super(view);
            userNameView = (TextView) view.findViewById(R.id.address_user_name_view);
            mobileNumberView = (TextView) view.findViewById(R.id.address_mobile_number_view);
            detailView = (TextView) view.findViewById(R.id.address_detail_view);
            checkView = (CheckedTextView) view.findViewById(R.id.address_check_view);
        }
    }

}
