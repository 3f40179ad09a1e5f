/*
 * Backs a ListView of Stripe SourceCardData entries, each row showing "brand Ending In last4".
 * Cards are added with addCard or addCards, and each call notifies the list so it redraws. getView
 * reuses rows through a Holder stored as the row's tag.
 */
package com.quadazo.ranchlife.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadazo.ranchlife.R;
import com.stripe.android.model.SourceCardData;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Adapter for a list view of {@link SourceCardData} objects.
 */
public class CardsAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private ArrayList<SourceCardData> cards;

    public CardsAdapter(Context context) {

        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.cards = new ArrayList<>();

    }

    public void addCard(SourceCardData card) {

        this.cards.add(card);
        // trimToSize shrinks the backing array to the current size after each add; it changes
        // capacity only, not content.
        this.cards.trimToSize();
        this.notifyDataSetChanged();
    }

    public void addCards(ArrayList<SourceCardData> cards) {

        // addAll appends after the existing cards with no duplicate check, so adding the same list
        // twice shows each card twice.
        this.cards.addAll(cards);
        this.cards.trimToSize();
        this.notifyDataSetChanged();

    }

    @Override
    public int getCount() {
        return this.cards.size();
    }

    @Override
    public SourceCardData getItem(int position) {
        return this.cards.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes when cards before it are added.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Holder holder;
        View view;

        // A null convertView means there is no row to reuse, so one is inflated and its views are
        // looked up once and cached in the tag.
        if (convertView == null) {

            holder = new Holder();

            view = this.inflater.inflate(R.layout.row_card_list_adapter, parent, false);
            holder.cardNumberTextView = view.findViewById(R.id.row_card_list_adapter_tv_number);
            holder.iconImageView = view.findViewById(R.id.row_card_list_adapter_iv_icon);

            view.setTag(holder);

        } else {

            view = convertView;
            holder = (Holder) view.getTag();

        }

        SourceCardData card = this.getItem(position);

        // With brand Visa and last4 1234 this reads "Visa Ending In 1234".
        holder.cardNumberTextView.setText(String.format(Locale.getDefault(),
                "%s Ending In %s", card.getBrand(), card.getLast4()));

        return view;
    }

    private class Holder {

        private TextView cardNumberTextView;
        private ImageView iconImageView;

    }

}
