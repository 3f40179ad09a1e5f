/*
 * Binds a RecyclerView of saved payment cards, each row showing a brand icon, a bold "brand ending
 * in last four" label and a checkmark image. Whether the card is primary sets the colours. Primary
 * rows use the accent colour for label, brand icon and checkmark; the rest use the normal control
 * colour with the plain checkmark. The lower-cased brand string is matched against a fixed set of
 * keys to choose label and icon. Taps and long presses on a row go to the Context, which must
 * implement selectedcard, as SelectCard and DeleteCard with that row's card.
 */
package com.quadazo.ranchlife.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.quadazo.ranchlife.R;
import com.quadazo.ranchlife.model.CardModel;

import java.util.ArrayList;

public class CardListAdapter extends RecyclerView.Adapter<CardListAdapter.Viewholder> {

    /**
     * Used to inflate rows, read colours and drawables, and receive row callbacks; the cast in
     * Viewholder means this Context has to implement selectedcard, or the first tap throws
     * ClassCastException.
     */
    Context context;
    /**
     * Held by reference from the constructor, so rows are read from the caller's own list; after
     * changing it the caller has to notify the adapter for the shown rows to match.
     */
    ArrayList<CardModel.cards> cards;

    public CardListAdapter(Context ActivityContext, ArrayList<CardModel.cards> mdata) {
        context = ActivityContext;
        cards = mdata;
    }

    @Override
    public Viewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but without attaching lets the row take layout params from the
        // RecyclerView while the RecyclerView itself does the attaching.
        View v = LayoutInflater.from(context).inflate(R.layout.raw_card_list_layout, parent, false);
        return new Viewholder(v);
    }

    @Override
    public void onBindViewHolder(Viewholder holder, int position) {

        // Read by position at bind time; its primary flag and brand decide every view set below.
        final CardModel.cards card = cards.get(position);
        // Reused within each primary case, first for the brand icon and then for the checkmark, so
        // it holds only the last one loaded when the case ends.
        Drawable vectorDrawable;

        // The primary branch tints iv_check_icon; the non-primary branch puts the plain checkmark
        // back, so a recycled or rebound row keeps no checkmark from an earlier primary bind.
        if(card.getIs_primary()) {
            // toLowerCase uses the default locale and makes the match case-insensitive, so "VISA"
            // and "Visa" both reach the "visa" case; getBrand must not return null, since
            // toLowerCase is called on it directly.
            switch (card.getBrand().toLowerCase()) {
                // Each primary case runs the same steps with its own label and icon: set the bold
                // label, colour it with the accent colour, load and tint the brand icon, then load
                // and tint the checkmark.
                case "discover":

                    // Html.fromHtml returns a Spanned; TextUtils.concat keeps its spans, so the
                    // brand and the last four show in bold.
                    holder.iv_card_text.setText(TextUtils.concat(Html.fromHtml("<b>Discover</b>"), " ending in ", Html.fromHtml("<b>" + card.getLast_4() + "</b>")));

                    // The same accent colour is used for this text and for both tints below, so
                    // label, brand icon and checkmark share one colour on a primary row.
                    holder.iv_card_text.setTextColor(context.getResources().getColor(R.color.accent_color_default));

                    // Passing the icon view's theme lets any theme attributes inside the vector
                    // resolve against that theme.
                    vectorDrawable = context.getResources().getDrawable(
                            R.drawable.ic_discover_template_322, holder.iv_card_icon.getContext().getTheme());
                    // Declared here and reused by the later cases, since all cases of one switch
                    // share a single block; wrap gives a drawable DrawableCompat can tint on every
                    // API level.
                    Drawable wrapped = DrawableCompat.wrap(vectorDrawable);
                    // mutate gives the drawable its own state, so setting a tint on it does not
                    // change other drawables loaded from the same resource.
                    wrapped = wrapped.mutate();
                    DrawableCompat.setTint(wrapped, context.getResources().getColor(R.color.accent_color_default));
                    holder.iv_card_icon.setImageDrawable(vectorDrawable);

                    // The checkmark is loaded from resources, not set with setImageResource, so it
                    // can be mutated and tinted with the accent colour like the brand icon.
                    vectorDrawable = context.getResources().getDrawable(
                            R.drawable.ic_checkmark, holder.iv_card_icon.getContext().getTheme());
                    wrapped = DrawableCompat.wrap(vectorDrawable);
                    wrapped = wrapped.mutate();
                    DrawableCompat.setTint(wrapped, context.getResources().getColor(R.color.accent_color_default));
                    holder.iv_check_icon.setImageDrawable(vectorDrawable);

                    // Each break keeps a brand from falling through into the next case and
                    // overwriting its label and icons.
                    break;
                // The diners key gets its own label and the diners icon; every other step matches
                // the discover case.
                case "discover_diners":

                    holder.iv_card_text.setText(TextUtils.concat(Html.fromHtml("<b>DinnerClub</b>"), " ending in ", Html.fromHtml("<b>" + card.getLast_4() + "</b>")));

                    holder.iv_card_text.setTextColor(context.getResources().getColor(R.color.accent_color_default));

                    vectorDrawable = context.getResources().getDrawable(
                            R.drawable.ic_diners_template_322, holder.iv_card_icon.getContext().getTheme());
                    wrapped = DrawableCompat.wrap(vectorDrawable);
                    wrapped = wrapped.mutate();
                    DrawableCompat.setTint(wrapped, context.getResources().getColor(R.color.accent_color_default));
                    holder.iv_card_icon.setImageDrawable(vectorDrawable);

                    vectorDrawable = context.getResources().getDrawable(
                            R.drawable.ic_checkmark, holder.iv_card_icon.getContext().getTheme());
                    wrapped = DrawableCompat.wrap(vectorDrawable);
                    wrapped = wrapped.mutate();
                    DrawableCompat.setTint(wrapped, context.getResources().getColor(R.color.accent_color_default));
                    holder.iv_check_icon.setImageDrawable(vectorDrawable);

                    break;
                // jcb follows the same accent steps with the jcb icon.
                case "jcb":

                    holder.iv_card_text.setText(TextUtils.concat(Html.fromHtml("<b>JCB</b>"), " ending in ", Html.fromHtml("<b>" + card.getLast_4() + "</b>")));

                    holder.iv_card_text.setTextColor(context.getResources().getColor(R.color.accent_color_default));

                    vectorDrawable = context.getResources().getDrawable(
                            R.drawable.ic_jcb_template_322, holder.iv_card_icon.getContext().getTheme());
                    wrapped = DrawableCompat.wrap(vectorDrawable);
                    wrapped = wrapped.mutate();
                    DrawableCompat.setTint(wrapped, context.getResources().getColor(R.color.accent_color_default));
                    holder.iv_card_icon.setImageDrawable(vectorDrawable);

                    vectorDrawable = context.getResources().getDrawable(
                            R.drawable.ic_checkmark, holder.iv_card_icon.getContext().getTheme());
                    wrapped = DrawableCompat.wrap(vectorDrawable);
                    wrapped = wrapped.mutate();
                    DrawableCompat.setTint(wrapped, context.getResources().getColor(R.color.accent_color_default));
                    holder.iv_check_icon.setImageDrawable(vectorDrawable);

                    break;
                // The key is china_unionpay with an underscore, so a brand string of just
                // "unionpay" would not match and would reach default.
                case "china_unionpay":

                    holder.iv_card_text.setText(TextUtils.concat(Html.fromHtml("<b>China UP</b>"), " ending in ", Html.fromHtml("<b>" + card.getLast_4() + "</b>")));

                    holder.iv_card_text.setTextColor(context.getResources().getColor(R.color.accent_color_default));

                    vectorDrawable = context.getResources().getDrawable(
                            R.drawable.ic_china_union_pay_template_322, holder.iv_card_icon.getContext().getTheme());
                    wrapped = DrawableCompat.wrap(vectorDrawable);
                    wrapped = wrapped.mutate();
                    DrawableCompat.setTint(wrapped, context.getResources().getColor(R.color.accent_color_default));
                    holder.iv_card_icon.setImageDrawable(vectorDrawable);

                    vectorDrawable = context.getResources().getDrawable(
                            R.drawable.ic_checkmark, holder.iv_card_icon.getContext().getTheme());
                    wrapped = DrawableCompat.wrap(vectorDrawable);
                    wrapped = wrapped.mutate();
                    DrawableCompat.setTint(wrapped, context.getResources().getColor(R.color.accent_color_default));
                    holder.iv_check_icon.setImageDrawable(vectorDrawable);

                    break;
                // american_express is shown under the shorter "Amex" label, with the amex icon.
                case "american_express":

                    holder.iv_card_text.setText(TextUtils.concat(Html.fromHtml("<b>Amex</b>"), " ending in ", Html.fromHtml("<b>" + card.getLast_4() + "</b>")));

                    holder.iv_card_text.setTextColor(context.getResources().getColor(R.color.accent_color_default));

                    vectorDrawable = context.getResources().getDrawable(
                            R.drawable.ic_amex_template_322, holder.iv_card_icon.getContext().getTheme());
                    wrapped = DrawableCompat.wrap(vectorDrawable);
                    wrapped = wrapped.mutate();
                    DrawableCompat.setTint(wrapped, context.getResources().getColor(R.color.accent_color_default));
                    holder.iv_card_icon.setImageDrawable(vectorDrawable);

                    vectorDrawable = context.getResources().getDrawable(
                            R.drawable.ic_checkmark, holder.iv_card_icon.getContext().getTheme());
                    wrapped = DrawableCompat.wrap(vectorDrawable);
                    wrapped = wrapped.mutate();
                    DrawableCompat.setTint(wrapped, context.getResources().getColor(R.color.accent_color_default));
                    holder.iv_check_icon.setImageDrawable(vectorDrawable);

                    break;
                // mastercard follows the same steps with the mastercard icon.
                case "mastercard":

                    holder.iv_card_text.setText(TextUtils.concat(Html.fromHtml("<b>MasterCard</b>"), " ending in ", Html.fromHtml("<b>" + card.getLast_4() + "</b>")));

                    holder.iv_card_text.setTextColor(context.getResources().getColor(R.color.accent_color_default));

                    vectorDrawable = context.getResources().getDrawable(
                            R.drawable.ic_mastercard_template_322, holder.iv_card_icon.getContext().getTheme());
                    wrapped = DrawableCompat.wrap(vectorDrawable);
                    wrapped = wrapped.mutate();
                    DrawableCompat.setTint(wrapped, context.getResources().getColor(R.color.accent_color_default));
                    holder.iv_card_icon.setImageDrawable(vectorDrawable);

                    vectorDrawable = context.getResources().getDrawable(
                            R.drawable.ic_checkmark, holder.iv_card_icon.getContext().getTheme());
                    wrapped = DrawableCompat.wrap(vectorDrawable);
                    wrapped = wrapped.mutate();
                    DrawableCompat.setTint(wrapped, context.getResources().getColor(R.color.accent_color_default));
                    holder.iv_check_icon.setImageDrawable(vectorDrawable);

                    break;
                // visa follows the same steps with the visa icon.
                case "visa":

                    holder.iv_card_text.setText(TextUtils.concat(Html.fromHtml("<b>Visa</b>"), " ending in ", Html.fromHtml("<b>" + card.getLast_4() + "</b>")));

                    holder.iv_card_text.setTextColor(context.getResources().getColor(R.color.accent_color_default));

                    vectorDrawable = context.getResources().getDrawable(
                            R.drawable.ic_visa_template_322, holder.iv_card_icon.getContext().getTheme());
                    wrapped = DrawableCompat.wrap(vectorDrawable);
                    wrapped = wrapped.mutate();
                    DrawableCompat.setTint(wrapped, context.getResources().getColor(R.color.accent_color_default));
                    holder.iv_card_icon.setImageDrawable(vectorDrawable);

                    vectorDrawable = context.getResources().getDrawable(
                            R.drawable.ic_checkmark, holder.iv_card_icon.getContext().getTheme());
                    wrapped = DrawableCompat.wrap(vectorDrawable);
                    wrapped = wrapped.mutate();
                    DrawableCompat.setTint(wrapped, context.getResources().getColor(R.color.accent_color_default));
                    holder.iv_check_icon.setImageDrawable(vectorDrawable);

                    break;
                // unknown is a key of its own, so a card whose brand string is literally "unknown"
                // still gets a label and the generic unknown icon.
                case "unknown":

                    holder.iv_card_text.setText(TextUtils.concat(Html.fromHtml("<b>Unknown</b>"), " ending in ", Html.fromHtml("<b>" + card.getLast_4() + "</b>")));

                    holder.iv_card_text.setTextColor(context.getResources().getColor(R.color.accent_color_default));

                    vectorDrawable = context.getResources().getDrawable(
                            R.drawable.ic_unknown_322, holder.iv_card_icon.getContext().getTheme());
                    wrapped = DrawableCompat.wrap(vectorDrawable);
                    wrapped = wrapped.mutate();
                    DrawableCompat.setTint(wrapped, context.getResources().getColor(R.color.accent_color_default));
                    holder.iv_card_icon.setImageDrawable(vectorDrawable);

                    vectorDrawable = context.getResources().getDrawable(
                            R.drawable.ic_checkmark, holder.iv_card_icon.getContext().getTheme());
                    wrapped = DrawableCompat.wrap(vectorDrawable);
                    wrapped = wrapped.mutate();
                    DrawableCompat.setTint(wrapped, context.getResources().getColor(R.color.accent_color_default));
                    holder.iv_check_icon.setImageDrawable(vectorDrawable);

                    break;
                // A brand not listed sets no text, colour or icon, so a recycled row keeps the
                // label and brand icon left by its last bind.
                default:
                    break;
            }
        }else {
            // The non-primary branch matches the same brand keys and labels, but uses the normal
            // colour and the plain checkmark.
            holder.iv_check_icon.setImageResource(R.drawable.ic_checkmark);
            // Same lower-cased key match as the primary branch, so the same brands are recognised
            // in both.
            switch (card.getBrand().toLowerCase()) {
                // Non-primary cases set the label and tint only the brand icon, both with the
                // normal control colour; the checkmark was already reset above the switch.
                case "discover":

                    holder.iv_card_text.setText(TextUtils.concat(Html.fromHtml("<b>Discover</b>"), " ending in ", Html.fromHtml("<b>" + card.getLast_4() + "</b>")));

                    holder.iv_card_text.setTextColor(context.getResources().getColor(R.color.control_normal_color_default));

                    vectorDrawable = context.getResources().getDrawable(
                            R.drawable.ic_discover_template_322, holder.iv_card_icon.getContext().getTheme());
                    // This switch is a separate block from the primary one, so wrapped is declared
                    // again here and then reused by the later cases.
                    Drawable wrapped = DrawableCompat.wrap(vectorDrawable);
                    wrapped = wrapped.mutate();
                    DrawableCompat.setTint(wrapped, context.getResources().getColor(R.color.control_normal_color_default));
                    holder.iv_card_icon.setImageDrawable(vectorDrawable);

                    break;
                // Same label and icon as the primary diners case, only in the normal colour.
                case "discover_diners":

                    holder.iv_card_text.setText(TextUtils.concat(Html.fromHtml("<b>DinnerClub</b>"), " ending in ", Html.fromHtml("<b>" + card.getLast_4() + "</b>")));

                    holder.iv_card_text.setTextColor(context.getResources().getColor(R.color.control_normal_color_default));

                    vectorDrawable = context.getResources().getDrawable(
                            R.drawable.ic_diners_template_322, holder.iv_card_icon.getContext().getTheme());
                    wrapped = DrawableCompat.wrap(vectorDrawable);
                    wrapped = wrapped.mutate();
                    DrawableCompat.setTint(wrapped, context.getResources().getColor(R.color.control_normal_color_default));
                    holder.iv_card_icon.setImageDrawable(vectorDrawable);

                    break;
                // jcb in the normal colour, with the jcb icon.
                case "jcb":

                    holder.iv_card_text.setText(TextUtils.concat(Html.fromHtml("<b>JCB</b>"), " ending in ", Html.fromHtml("<b>" + card.getLast_4() + "</b>")));

                    holder.iv_card_text.setTextColor(context.getResources().getColor(R.color.control_normal_color_default));

                    vectorDrawable = context.getResources().getDrawable(
                            R.drawable.ic_jcb_template_322, holder.iv_card_icon.getContext().getTheme());
                    wrapped = DrawableCompat.wrap(vectorDrawable);
                    wrapped = wrapped.mutate();
                    DrawableCompat.setTint(wrapped, context.getResources().getColor(R.color.control_normal_color_default));
                    holder.iv_card_icon.setImageDrawable(vectorDrawable);

                    break;
                // china_unionpay in the normal colour; the underscore in the key matters here as
                // in the primary branch.
                case "china_unionpay":

                    holder.iv_card_text.setText(TextUtils.concat(Html.fromHtml("<b>China UP</b>"), " ending in ", Html.fromHtml("<b>" + card.getLast_4() + "</b>")));

                    holder.iv_card_text.setTextColor(context.getResources().getColor(R.color.control_normal_color_default));

                    vectorDrawable = context.getResources().getDrawable(
                            R.drawable.ic_china_union_pay_template_322, holder.iv_card_icon.getContext().getTheme());
                    wrapped = DrawableCompat.wrap(vectorDrawable);
                    wrapped = wrapped.mutate();
                    DrawableCompat.setTint(wrapped, context.getResources().getColor(R.color.control_normal_color_default));
                    holder.iv_card_icon.setImageDrawable(vectorDrawable);

                    break;
                // american_express again shows as "Amex", in the normal colour.
                case "american_express":

                    holder.iv_card_text.setText(TextUtils.concat(Html.fromHtml("<b>Amex</b>"), " ending in ", Html.fromHtml("<b>" + card.getLast_4() + "</b>")));

                    holder.iv_card_text.setTextColor(context.getResources().getColor(R.color.control_normal_color_default));

                    vectorDrawable = context.getResources().getDrawable(
                            R.drawable.ic_amex_template_322, holder.iv_card_icon.getContext().getTheme());
                    wrapped = DrawableCompat.wrap(vectorDrawable);
                    wrapped = wrapped.mutate();
                    DrawableCompat.setTint(wrapped, context.getResources().getColor(R.color.control_normal_color_default));
                    holder.iv_card_icon.setImageDrawable(vectorDrawable);

                    break;
                // mastercard in the normal colour, with the mastercard icon.
                case "mastercard":

                    holder.iv_card_text.setText(TextUtils.concat(Html.fromHtml("<b>MasterCard</b>"), " ending in ", Html.fromHtml("<b>" + card.getLast_4() + "</b>")));

                    holder.iv_card_text.setTextColor(context.getResources().getColor(R.color.control_normal_color_default));

                    vectorDrawable = context.getResources().getDrawable(
                            R.drawable.ic_mastercard_template_322, holder.iv_card_icon.getContext().getTheme());
                    wrapped = DrawableCompat.wrap(vectorDrawable);
                    wrapped = wrapped.mutate();
                    DrawableCompat.setTint(wrapped, context.getResources().getColor(R.color.control_normal_color_default));
                    holder.iv_card_icon.setImageDrawable(vectorDrawable);

                    break;
                // visa in the normal colour, with the visa icon.
                case "visa":

                    holder.iv_card_text.setText(TextUtils.concat(Html.fromHtml("<b>Visa</b>"), " ending in ", Html.fromHtml("<b>" + card.getLast_4() + "</b>")));

                    holder.iv_card_text.setTextColor(context.getResources().getColor(R.color.control_normal_color_default));

                    vectorDrawable = context.getResources().getDrawable(
                            R.drawable.ic_visa_template_322, holder.iv_card_icon.getContext().getTheme());
                    wrapped = DrawableCompat.wrap(vectorDrawable);
                    wrapped = wrapped.mutate();
                    DrawableCompat.setTint(wrapped, context.getResources().getColor(R.color.control_normal_color_default));
                    holder.iv_card_icon.setImageDrawable(vectorDrawable);

                    break;
                // The literal "unknown" brand in the normal colour, with the generic icon.
                case "unknown":

                    holder.iv_card_text.setText(TextUtils.concat(Html.fromHtml("<b>Unknown</b>"), " ending in ", Html.fromHtml("<b>" + card.getLast_4() + "</b>")));

                    holder.iv_card_text.setTextColor(context.getResources().getColor(R.color.control_normal_color_default));

                    vectorDrawable = context.getResources().getDrawable(
                            R.drawable.ic_unknown_322, holder.iv_card_icon.getContext().getTheme());
                    wrapped = DrawableCompat.wrap(vectorDrawable);
                    wrapped = wrapped.mutate();
                    DrawableCompat.setTint(wrapped, context.getResources().getColor(R.color.control_normal_color_default));
                    holder.iv_card_icon.setImageDrawable(vectorDrawable);

                    break;
                // An unlisted brand on a non-primary row still gets the plain checkmark set above,
                // while its label and brand icon keep their earlier values.
                default:
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // Read live from the shared list, so the count is whatever the caller's list holds when
        // RecyclerView asks.
        return cards.size();
    }

    /**
     * The click handlers look up the item by adapter position when the event fires, so they act on
     * the current item even after the list has been reordered, and ignore a row that has no
     * position while the list is being changed.
     */
    public class Viewholder extends RecyclerView.ViewHolder {

        /**
         * iv_check_icon is reset on every non-primary bind, and on a primary bind only when the
         * brand matches a case.
         */
        ImageView iv_card_icon, iv_check_icon;
        TextView iv_card_text;

        /**
         * Both listeners are attached once per holder when it is created, not on each bind, so
         * rebinding never stacks extra listeners.
         */
        public Viewholder(final View itemView) {
            super(itemView);
            iv_card_icon = itemView.findViewById(R.id.iv_card_icon);
            iv_check_icon = itemView.findViewById(R.id.iv_check_icon);
            iv_card_text = itemView.findViewById(R.id.iv_card_text);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                        ((selectedcard) context).SelectCard(cards.get(getAdapterPosition()));
                    }
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                        ((selectedcard) context).DeleteCard(cards.get(getAdapterPosition()));
                    }

                    // Returning true consumes the long press, so the plain click listener does not
                    // also fire and select the card being deleted.
                    return true;
                }
            });
        }
    }

    /**
     * Implemented by the hosting Context; SelectCard gets the tapped card and DeleteCard the
     * long-pressed one, with what each does left to the host.
     */
    public interface selectedcard{
        void SelectCard(CardModel.cards card);
        void DeleteCard(CardModel.cards card);
    }
}
