package aux;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import ru.belrolia.reader4.data.article.Quiz;
import ru.belrolia.reader4.ui.quiz.UiQuizCounter;
import ru.belrolia.victory75.R;

/**
 * Content view of LinkedArticleActivity: toolbar, progress view and the current quiz page drawn by
 * QuizView over the question's cover image, with the "next" panel shown after each answer. The page
 * is rebuilt whenever the quiz state changes.
 */
public class ArticleView extends FrameLayout implements QuizView.DataChangeListener {
    public final FrameLayout container;
    public final UiQuizCounter counter;
    public final QuizView quizView;

    public ArticleView(Activity activity, Quiz quiz) {
        super(activity);
        LayoutInflater.from(activity).inflate(R.layout.article_view, this, true);
        container = findViewById(R.id.quiz_container);
        counter = findViewById(R.id.quiz_counter);
        quizView = new QuizView(activity, quiz, (ImageView) findViewById(R.id.quiz_cover), this);
        counter.setSize(quizView.getQuestionItems().size());
        counter.setNextOnClick(quizView.nextClickListener);
        onDataChanged();
    }

    @Override
    public void onDataChanged() {
        container.removeAllViews();
        container.addView(quizView.getView());
        counter.setCurrent(QuizView.quizState.getQuestionIndex());
        if (QuizView.quizState.getStage().isAnswer()) {
            counter.showNextButton();
        }
    }
}
