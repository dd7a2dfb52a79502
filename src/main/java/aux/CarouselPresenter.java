/*
 * Records which carousel cards have been shown and sends a "playbackStarted" tracking event for
 * each newly shown card. The constructor registers a CardListener on the view, then seeds
 * presentedCards from the indexes the view reports as showing. Later additions arrive through
 * onCardsAdded, which checks the same list to avoid repeat events, while selections go to the
 * optional SelectionListener.
 */
package aux;

import java.util.ArrayList;
import java.util.List;

public final class CarouselPresenter {

    public final ViewProvider carousel;
    /**
     * Shared by the constructor and CardListener; membership checks use the cards' equals.
     */
    public final ArrayList<CarouselCard> presentedCards = new ArrayList<CarouselCard>();
    public CarouselSection.SelectionListener listener;

    public CarouselPresenter(List<CarouselCard> cards, CarouselView carouselView) {
        carousel = carouselView;
        carouselView.setCarouselListener(new CardListener());
        int[] indexes = carouselView.getNumbersOfCurrentShowingCards();
        // Cards already on screen count as started right away
        for (int index : indexes){
            // Indexes outside 0..size-1 are skipped, so index 5 with three cards tracks nothing.
            if (index >= cards.size() || index < 0) continue;
            CarouselCard card = cards.get(index);
            presentedCards.add(card);
            Tracker.track(card.getType().create("playbackStarted"), carouselView.getView().getContext());
        }
    }

    public static CarouselPresenter create(List<CarouselCard> cards, CarouselView carousel) {
        return new CarouselPresenter(cards, carousel);
    }

    public void setListener(CarouselSection.SelectionListener value) {
        listener = value;
    }

    public final class CardListener implements CarouselView.CarouselListener {

        @Override
        public void onCardsAdded(List<CarouselCard> cards) {
            // Each card is tracked only the first time it shows up
            for (CarouselCard card : cards) {
                if (!presentedCards.contains(card)) {
                    presentedCards.add(card);
                    Tracker.track(card.getType().create("playbackStarted"), carousel.getView().getContext());
                }
            }
        }

        @Override
        public void onCardSelected(final CarouselCard card) {
            // A selection is dropped while no listener is set; the second argument is always null.
            if (listener != null) listener.onCardSelected(card, null, carousel.getView().getContext());
        }
    }
}
