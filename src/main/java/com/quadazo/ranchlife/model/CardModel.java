package com.quadazo.ranchlife.model;

import java.util.ArrayList;

/**
 * The saved cards as the app receives them in JSON; Gson fills the fields by name.
 */
public class CardModel {

    /**
     * Matches the JSON key "cards" and stays null when that key is absent.
     */
    private ArrayList<cards> cards;

    public ArrayList<cards> getCards() {
        return cards;
    }

    public static class cards {

        private String brand;
        private String last_4;
        /**
         * Read from JSON, then rewritten by MainActivity.SelectCard, which leaves at most one card
         * true.
         */
        private boolean is_primary;

        public String getBrand() {
            return brand;
        }

        public String getLast_4() {
            return last_4;
        }

        public boolean getIs_primary() {
            return is_primary;
        }

        public void setIs_primary(boolean is_primary) {
            this.is_primary = is_primary;
        }
    }
}
