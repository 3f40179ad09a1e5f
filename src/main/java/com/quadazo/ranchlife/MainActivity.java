/*
 * Builds the main screen from optional JSON extras on the launching Intent: a pager of
 * announcements whose button opens each announcement's target, a RecyclerView of saved cards, and
 * a ListView of Stripe card sources. A missing extra leaves its list empty. Card-list callbacks
 * arrive at SelectCard and DeleteCard, which change the cards field and then ask the adapter to
 * redraw.
 */
package com.quadazo.ranchlife;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ListView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.quadazo.ranchlife.adapter.AnnouncementAdapter;
import com.quadazo.ranchlife.adapter.CardListAdapter;
import com.quadazo.ranchlife.adapter.CardsAdapter;
import com.quadazo.ranchlife.model.AnnouncementModel;
import com.quadazo.ranchlife.model.CardModel;
import com.stripe.android.model.Source;
import com.stripe.android.model.SourceCardData;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The start: the announcements pager, the saved cards and the payment sources on one screen,
 * filled from the Intent extras "announcements", "cards" and "sources".
 */
public class MainActivity extends Activity implements CardListAdapter.selectedcard {

    /**
     * Starts empty so the card adapter still gets a list when no cards extra is sent; the parsed
     * list replaces it otherwise.
     */
    private ArrayList<CardModel.cards> cards = new ArrayList<>();
    private CardListAdapter cardListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Intent intent = getIntent();
        Gson gson = new Gson();

        ArrayList<AnnouncementModel> announcements = new ArrayList<>();
        if (intent.hasExtra("announcements")) {
            // This extra is a bare JSON array; Gson builds an AnnouncementModel array whose
            // elements are added in order.
            announcements.addAll(Arrays.asList(gson.fromJson(intent.getStringExtra("announcements"), AnnouncementModel[].class)));
        }
        ((ViewPager) findViewById(R.id.vpAnnouncements)).setAdapter(new AnnouncementAdapter(this, announcements,
                new AnnouncementAdapter.onAnnouncementButtonClick() {
                    @Override
                    public void onButtonClick(AnnouncementModel announcement) {
                        // Opens the target string as a URI with ACTION_VIEW, so the system picks
                        // the app that handles it.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(announcement.getTarget())));
                    }
                }));

        if (intent.hasExtra("cards")) {
            // Unlike announcements, this extra is a JSON object whose cards field holds the array.
            cards = gson.fromJson(intent.getStringExtra("cards"), CardModel.class).getCards();
        }
        cardListAdapter = new CardListAdapter(this, cards);
        RecyclerView cardList = findViewById(R.id.rvCards);
        cardList.setLayoutManager(new LinearLayoutManager(this));
        cardList.setAdapter(cardListAdapter);

        ArrayList<SourceCardData> sources = new ArrayList<>();
        if (intent.hasExtra("sources")) {
            for (String json : intent.getStringArrayListExtra("sources")) {
                // Each string is one Stripe source in JSON; Source.fromString parses it, and its
                // type model is cast to SourceCardData.
                sources.add((SourceCardData) Source.fromString(json).getSourceTypeModel());
            }
        }
        CardsAdapter cardsAdapter = new CardsAdapter(this);
        cardsAdapter.addCards(sources);
        ((ListView) findViewById(R.id.lvSources)).setAdapter(cardsAdapter);
    }

    @Override
    public void SelectCard(CardModel.cards selected) {
        for (CardModel.cards card : cards) {
            // Compares by reference, so only the chosen instance ends up primary; with visa
            // primary and mastercard selected, visa becomes false and mastercard true.
            card.setIs_primary(card == selected);
        }
        cardListAdapter.notifyDataSetChanged();
    }

    @Override
    public void DeleteCard(CardModel.cards card) {
        // CardModel.cards does not override equals, so removal matches this exact instance.
        cards.remove(card);
        cardListAdapter.notifyDataSetChanged();
    }
}
