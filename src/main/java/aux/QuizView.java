/*
 * Builds the Android views for a quiz, one screen per stage: a question with text buttons or
 * tappable image answers, an answer screen with the chosen answer's annotation and explanation,
 * and a final score screen. Progress lives in the static QuizState, which every instance shares,
 * so a new QuizView for a quiz with the same id resumes where the last one stopped. Clicks change
 * that state and then call the DataChangeListener, and getView builds the screen for whatever
 * stage the state is now in. Cover and answer images load asynchronously through Universal Image
 * Loader, with each load posted to a handler on the main looper.
 */
package aux;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.data.article.AnswerItem;
import ru.belrolia.reader4.data.article.Media;
import ru.belrolia.reader4.data.article.Quiz;
import ru.belrolia.reader4.data.article.QuizQuestionItem;
import ru.belrolia.reader4.ui.quiz.QuizRadioGroup;
import ru.belrolia.reader4.ui.quiz.QuizState;
import ru.belrolia.reader4.util.imageloader.ImageLoaderHelper;
import ru.belrolia.victory75.R;

public class QuizView {
    /**
     * Callback fired by notifyDataChanged after a click has changed quizState; it is the owner's
     * signal to rebuild the screen from getView.
     */
    public interface DataChangeListener {
        void onDataChanged();
    }

    public final float textSize;
    /**
     * Static, so the quiz and its progress outlive any single QuizView; the constructor compares
     * ids to decide whether the stored state still applies.
     */
    public static Quiz quiz;
    public static QuizState quizState;
    public final LayoutInflater inflater;
    /**
     * Held weakly so this object does not keep the context reachable; get() can return null once
     * the context has been collected.
     */
    public WeakReference<Context> contextRef;
    public ImageView imageView;
    public DataChangeListener listener;
    /**
     * Image loads are posted through this handler, so they start only after the view being built
     * has been returned to the caller.
     */
    public Handler handler = new Handler(ReaderApp.getInstance().getMainLooper());
    /**
     * coverSize starts at full screen size and is halved after a cover decoding error;
     * answerImageSize is the size requested for answer images.
     */
    public ValuePair answerImageSize, coverSize;
    public LinearLayout.LayoutParams answerImageParams, gridImageParams;
    public int leftMargin;
    public int topMargin;
    /**
     * Limits the half-size cover retry to one per question; createQuestionView clears it.
     */
    public boolean decodeFailed;

    public QuizView(Context context, Quiz quiz, ImageView imageView, DataChangeListener listener) {
        textSize = context.getResources().getDimension(R.dimen.article_quote_text_size_body);
        TextSizeCalculator.scaleTextSize(ApiEngineHelper.getSettings().getIntValue("settings_font_size", 100), textSize);
        this.contextRef = new WeakReference<Context>(context);
        inflater = LayoutInflater.from(context);
        this.imageView = imageView;
        // Progress is dropped when no quiz was stored or the stored quiz has a different id; with
        // the same id the existing QuizState is kept and only the quiz reference is replaced.
        if (QuizView.quiz == null || !QuizView.quiz.getId().equals(quiz.getId())) {
            quizState = null;
        }
        if (quizState == null) {
            quizState = new QuizState(quiz);
        }
        QuizView.quiz = quiz;

        this.listener = listener;

        // Screen size in pixels for the orientation current at construction time.
        int selectedWidth = ReaderApp.getInstance().getResources().getDisplayMetrics().widthPixels;
        int selectedHeight = ReaderApp.getInstance().getResources().getDisplayMetrics().heightPixels;

        leftMargin = ReaderApp.getInstance().getResources().getDimensionPixelSize(R.dimen.quiz_answer_button_left_margin);
        topMargin = ReaderApp.getInstance().getResources().getDimensionPixelSize(R.dimen.quiz_answer_button_top_margin);

        coverSize = new ValuePair(selectedWidth, selectedHeight, 1);

        int horizontalMargins = ReaderApp.getInstance().getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin);

        // Uses the short side of the screen, which is the height in landscape, minus the button
        // margin and the activity margin on both sides. Example: a width of 1080 with leftMargin
        // 16 and horizontalMargins 32 gives 1080 - 32 - 64 = 984.
        int answerImageSelectedWidth = (ViewHelper.isLandscape() ? selectedHeight : selectedWidth) - leftMargin * 2 - horizontalMargins * 2;

        // Height is two thirds of the width less topMargin; for 984 and topMargin 8 that is 656 -
        // 8 = 648. It is taken before the landscape navigation-bar deduction below, so requested
        // images can be wider than the views that show them.
        answerImageSize = new ValuePair(answerImageSelectedWidth, answerImageSelectedWidth * 2 / 3 - topMargin, 0);

        // In landscape the navigation bar's height is also removed from the width used for layout.
        if (ViewHelper.isLandscape()) {
            answerImageSelectedWidth -= ViewHelper.getNavigationBarHeight();
        }

        int gridImageSelectedWidth = answerImageSelectedWidth;

        // Both layouts keep the same two-thirds height rule, less topMargin. The answer-screen
        // image gets topMargin as a margin, and the grid images get it as top padding.
        answerImageParams = new LinearLayout.LayoutParams(answerImageSelectedWidth, answerImageSelectedWidth * 2 / 3 - topMargin);
        gridImageParams = new LinearLayout.LayoutParams(gridImageSelectedWidth, gridImageSelectedWidth * 2 / 3 - topMargin);

        answerImageParams.setMargins(0, ReaderApp.getInstance().getResources().getDimensionPixelSize(R.dimen.quiz_answer_button_top_margin), 0, 0);
    }

    /**
     * The state's stage selects the builder; a stage not listed here returns null.
     */
    public View getView() {
        View result = null;
        switch (quizState.getStage()) {
        case START:
            // No break after reset, so START falls through to QUESTION and the first question is
            // shown at once.
            quizState.reset();
        case QUESTION:
            result = createQuestionView();
            break;
        case WRONG_ANSWER:
        case CORRECT_ANSWER:
            result = createAnswerView();
            break;
        case RESULT:
            result = createResultView();
            break;
        }
        return result;
    }

    /**
     * Attached to the result screen's button; it finishes the host only when the context is still
     * alive and is an Activity, and does nothing otherwise.
     */
    public View.OnClickListener finishClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            WeakReference ref = QuizView.this.contextRef;
            if (ref == null) {
                return;
            }
            Context context = QuizView.this.contextRef.get();
            if (context != null && context instanceof Activity) ((Activity) context).finish();
        }
    };

    public View.OnClickListener answerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The tag holds the answer's index; for image answers it is set just before this
            // listener is called. A view with no tag is ignored.
            Integer tag = (Integer) view.getTag();
            if (tag != null) {
                quizState.selectAnswer(tag);
                notifyDataChanged();
            }
        }
    };

    /**
     * Loads the current question's cover into the shared imageView at coverSize. It does nothing
     * when there is no state, no current question or no cover.
     */
    public final void reloadCover() {
        if (quizState != null) {
            if (quizState.getCurrentQuestion() != null) {
                Media cover = quizState.getCurrentQuestion().getCover();
                if (cover != null) {
                    ImageLoader.getInstance()
                            .displayImage(ImageUrls.getUrl(coverSize, cover), imageView, ImageLoaderHelper.getInstance().getConfigQuestionBgQuizImage(),
                                    new ImageLoadingListener() {
                                        public void onLoadingStarted(String imageUri, View view) {

                                        }

                                        public void onLoadingFailed(String imageUri, View view,
                                                                    FailReason failReason) {
                                            // Retry once at half the screen size when the image can't be decoded
                                            if (failReason.getType() == FailReason.FailType.DECODING_ERROR) {

                                                // Only the first decoding error triggers a retry; a
                                                // second one, or a failure of another type, leaves
                                                // the cover unloaded. coverSize is not restored
                                                // afterwards, so later covers from this instance
                                                // also load at half size.
                                                if (!QuizView.this.decodeFailed) {
                                                    QuizView.this.decodeFailed = true;
                                                    int selectedWidth = ReaderApp.getInstance().getResources().getDisplayMetrics().widthPixels;
                                                    int selectedHeight = ReaderApp.getInstance().getResources().getDisplayMetrics().heightPixels;

                                                    // Example: on a 1080 x 1920 screen the retry
                                                    // requests 540 x 960.
                                                    QuizView.this.coverSize = new ValuePair(selectedWidth / 2, selectedHeight / 2, 1);
                                                    QuizView.this.reloadCover();
                                                }
                                            }
                                        }

                                        public void onLoadingComplete(String imageUri, View view,
                                                                      Bitmap loadedImage) {
                                            view.setOnClickListener(new View.OnClickListener() {
                                                public void onClick(View v) {

                                                }
                                            });
                                        }

                                        public void onLoadingCancelled(String imageUri, View view) {
                                        }
                                    });
                }
            }
        }
    }

    /**
     * Does nothing when no listener was given.
     */
    public final void notifyDataChanged() {
        if (listener != null) listener.onDataChanged();
    }

    public final ArrayList<QuizQuestionItem> getQuestionItems() {
        return quizState.getQuestions();
    }

    public void refresh() {
        notifyDataChanged();
    }

    /**
     * Clearing decodeFailed gives each question its own half-size retry for its cover.
     */
    public final View createQuestionView() {
        decodeFailed = false;
        View questionV = inflater.inflate(R.layout.quiz_question, null);
        TextView question = (TextView) questionV.findViewById(R.id.quiz_question_textview);
        ViewHelper.applyFontSize(question, R.dimen.quiz_question_title_size);
        question.setTypeface(FontCache.getInstance().getItalic());
        question.setText(Html.fromHtml(quizState.getCurrentQuestion().getText()));
        if (quizState.getCurrentQuestion().getCover() != null) {
            // Posted rather than run directly, so the cover load starts after this view has been
            // returned.
            handler.post(new Runnable() {
                public void run() {
                    reloadCover();
                }
            });
        }
        QuizRadioGroup answersList = (QuizRadioGroup) questionV.findViewById(R.id.answersList);
        LinearLayout answersImages = (LinearLayout) questionV.findViewById(R.id.answersImages);
        // The question type "image" shows the image grid; any other type, including null, shows
        // text buttons.
        if ("image".equals(quizState.getCurrentQuestion().getType())) {
            answersList.setVisibility(View.GONE);
            answersImages.setVisibility(View.VISIBLE);
        } else {
            answersList.setVisibility(View.VISIBLE);
            answersImages.setVisibility(View.GONE);
        }
        final List<AnswerItem> answers = quizState.getCurrentQuestion().getAnswers();

        // In landscape the images go two to a horizontal row, and each even index starts a new
        // row. Example: five answers give the rows [0,1], [2,3] and [4].
        LinearLayout landscapeAnswersImagesLayout = null;
        for (int i = 0; i < answers.size(); i++) {
            if ("image".equals(quizState.getCurrentQuestion().getType())) {
                Context context = QuizView.this.contextRef.get();
                final ImageView answerImageView = new ImageView(context);
                if (ViewHelper.isLandscape()) {
                    if (i % 2 == 0) {
                        landscapeAnswersImagesLayout = new LinearLayout(context);
                        LinearLayout.LayoutParams answersImagesLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        landscapeAnswersImagesLayout.setLayoutParams(answersImagesLayoutParams);
                        landscapeAnswersImagesLayout.setOrientation(LinearLayout.HORIZONTAL);
                        answersImages.addView(landscapeAnswersImagesLayout);
                    }
                }
                answerImageView.setLayoutParams(gridImageParams);
                answerImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

                // Every image gets topMargin as top padding; in landscape the right-hand image of
                // each pair (odd index) also gets leftMargin as left padding to space the pair.
                answerImageView.setPadding(ViewHelper.isLandscape() && i % 2 != 0 ? leftMargin : 0, topMargin, 0, 0);

                if (ViewHelper.isLandscape()) {
                    landscapeAnswersImagesLayout.addView(answerImageView);
                } else {
                    answersImages.addView(answerImageView);
                }
                // A final copy of i that the posted runnable and its listeners can capture.
                final int index = i;

                // The try covers only posting the runnable; the load itself runs later, outside
                // it.
                try {
                    handler.post(new Runnable() {
                        public void run() {
                            ImageLoader.getInstance()
                                    .displayImage(ImageUrls.getUrl(answerImageSize, answers.get(index).getCover()), answerImageView,
                                            ImageLoaderHelper.getInstance().getConfigAnswerQuizImage(), new ImageLoadingListener() {
                                                public void onLoadingStarted(String imageUri, View view) {

                                                }

                                                public void onLoadingFailed(String imageUri, View view,
                                                                            FailReason failReason) {

                                                }

                                                // An image answer becomes tappable only after its
                                                // image has loaded. If the load fails, the new
                                                // ImageView never gets a click listener and that
                                                // answer cannot be chosen.
                                                public void onLoadingComplete(String imageUri, View view,
                                                                              Bitmap loadedImage) {
                                                    view.setOnClickListener(new View.OnClickListener() {
                                                        public void onClick(View v) {
                                                            // Stores the index where answerClickListener reads
                                                            // it.
                                                            v.setTag(index);
                                                            answerClickListener.onClick(v);
                                                        }
                                                    });
                                                }

                                                public void onLoadingCancelled(String imageUri, View view) {
                                                }
                                            });
                        }
                    });
                } catch (Exception ex) {
                    CrashReporter.logException(ex);
                    String msg = "quiz error: quiz = " + quiz.getId() + " answer = " + (i + 1);
                }
            } else {
                // Text answers are passed their list index, the same index that image answers pass
                // through the tag.
                answersList.addAnswerButton(answers.get(i).getText(), i);
            }
        }

        // One listener serves every text button in the group.
        answersList.setOnButtonClickListener(answerClickListener);

        return questionV;
    }

    /**
     * Counts correct answers from the stored answer indices; an index of -1 marks an unanswered
     * question and counts as wrong.
     */
    public final View createResultView() {
        View result = inflater.inflate(R.layout.quiz_result, null);

        int sizeQuestion = getQuestionItems().size();
        int sizeRight = 0;

        for (int i = 0; i < sizeQuestion; i++) {
            QuizQuestionItem item = getQuestionItems().get(i);
            int answerInd = quizState.getAnswerIndices().get(i);
            boolean isRight = answerInd != -1 && item.getAnswers().get(answerInd).isRight();
            if (isRight) sizeRight++;
        }

        // Integer division truncates; for example 2 right out of 3 gives 66.
        int currentPercent = (sizeRight * 100) / sizeQuestion;
        ArrayList<String> completeAnswer = getQuiz().getTotalResults();

        // Without total-result texts, the full_answer view keeps its inflated content.
        if (completeAnswer != null) {
            // Each text covers a band 100 / size points wide. Example: with 4 texts the band is
            // 25, so 66 / 25 = 2 picks the third text.
            int indexCompleteAnswer = currentPercent / (100 / completeAnswer.size());
            // A high score can land past the last bucket (100/33 = 3 with 3 texts), so it is
            // clamped to the last text.
            indexCompleteAnswer = Math.min(indexCompleteAnswer, completeAnswer.size() - 1);
            final String fullAnswer = completeAnswer.get(indexCompleteAnswer);
            final TextView fullQuizAnswer = (TextView) result.findViewById(R.id.full_answer);
            fullQuizAnswer.setText(fullAnswer);
            fullQuizAnswer.setTypeface(FontCache.getInstance().getItalic());
            ViewHelper.applyFontSize(fullQuizAnswer, R.dimen.quiz_question_title_size);
        }

        TextView textViewRating = (TextView) result.findViewById(R.id.rating);
        // The rating string is formatted with the percentage, the number right and the total
        // number of questions.
        textViewRating.setText(ReaderApp.getInstance().getString(R.string.quiz_results_rating, currentPercent, sizeRight, sizeQuestion));
        textViewRating.setTypeface(FontCache.getInstance().getItalic());
        ViewHelper.applyFontSize(textViewRating, R.dimen.quiz_answer_text_size);
        Button next = (Button) result.findViewById(R.id.button_quiz_next);
        next.setOnClickListener(finishClickListener);
        next.setTypeface(FontCache.getInstance().getExtraBold());
        ViewHelper.applyFontSize(next, R.dimen.quiz_button_text_size);
        return result;
    }

    /**
     * Moves the state to the next question, then asks the owner to rebuild.
     */
    public View.OnClickListener nextClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            quizState.nextQuestion();
            notifyDataChanged();
        }
    };

    /**
     * Repeats the question and shows the selected answer's annotation and the question's full
     * explanation. It needs a selected answer, because getSelectedAnswer() is read without a null
     * check.
     */
    public final View createAnswerView() {
        View answerV = inflater.inflate(R.layout.quiz_answer_view, null);
        TextView question = (TextView) answerV.findViewById(R.id.quiz_question_textview);
        question.setText(Html.fromHtml(quizState.getCurrentQuestion().getText()));
        question.setTypeface(FontCache.getInstance().getItalic());
        ViewHelper.applyFontSize(question, R.dimen.quiz_question_title_size);
        TextView annotation = ((TextView) answerV.findViewById(R.id.answer_annotation_text_view));
        annotation.setTypeface(FontCache.getInstance().getExtraBold());
        // The annotation colour depends on whether the selected answer is right.
        annotation.setTextColor(ScreenUtils.getColorSafe(quizState.getSelectedAnswer().isRight() ? R.color.quiz_start_button_text : R.color.quiz_wrong_answer_text));
        ViewHelper.applyFontSize(annotation, R.dimen.quiz_question_title_size);
        annotation.setText(quizState.getSelectedAnswer().getAnnotation());
        TextView answerTextView = (TextView) answerV.findViewById(R.id.answer);
        // The explanation is HTML when present; otherwise the view is explicitly blanked.
        if (quizState.getCurrentQuestion().getCompleteAnswer() != null) {
            answerTextView.setText(Html.fromHtml(quizState.getCurrentQuestion().getCompleteAnswer()));
        } else {
            answerTextView.setText("");
        }
        answerTextView.setTypeface(FontCache.getInstance().getItalic());
        ViewHelper.applyFontSize(answerTextView, R.dimen.quiz_answer_text_size);
        final ImageView answerImage = (ImageView) answerV.findViewById(R.id.answerImage);
        // For image questions the selected answer's cover is shown at answerImageSize, laid out
        // with answerImageParams, which include the top margin.
        if ("image".equals(quizState.getCurrentQuestion().getType())) {
            answerImage.setVisibility(View.VISIBLE);
            answerImage.setLayoutParams(answerImageParams);
            handler.post(new Runnable() {
                public void run() {
                    ImageLoader.getInstance()
                            .displayImage(ImageUrls.getUrl(answerImageSize, quizState.getSelectedAnswer().getCover()), answerImage,
                                    ImageLoaderHelper.getInstance().getConfigAnswerQuizImage(), new ImageLoadingListener() {
                                        public void onLoadingStarted(String imageUri, View view) {
                                            // Clears any click listener at load start, so one set
                                            // by an earlier load is not active while the new image
                                            // loads.
                                            view.setOnClickListener(null);
                                        }

                                        public void onLoadingFailed(String imageUri, View view,
                                                                    FailReason failReason) {

                                        }

                                        public void onLoadingComplete(String imageUri, View view,
                                                                      Bitmap loadedImage) {
                                            view.setOnClickListener(new View.OnClickListener() {
                                                public void onClick(View v) {
                                                    WeakReference ref = QuizView.this.contextRef;
                                                    if (ref == null) {
                                                        return;
                                                    }
                                                    Context context = QuizView.this.contextRef.get();
                                                    if (context == null) return;
                                                }
                                            });
                                        }

                                        public void onLoadingCancelled(String imageUri, View view) {
                                        }
                                    });
                }
            });
        } else {
            // Other question types hide the image entirely.
            answerImage.setVisibility(View.GONE);
        }

        return answerV;
    }

    /**
     * Read from quizState rather than the static quiz field; the state may have been built from an
     * earlier Quiz object with the same id.
     */
    public Quiz getQuiz() {
        return quizState.getQuiz();
    }
}
