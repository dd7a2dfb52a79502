package ru.belrolia.reader4.ui.gallery;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import aux.AnalyticsHelper;
import aux.EventBusHolder;
import aux.GalleryAdapter;
import aux.GalleryHost;
import aux.ImageLoadingBridge;
import aux.IntHolder2;
import aux.CrashReporter;
import aux.MediaUtils;
import aux.ReaderEvent;
import aux.Analytics;
import aux.ReservedStub;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.data.article.Media;
import ru.belrolia.reader4.fragment.BaseFragment;
import ru.belrolia.victory75.R;

/**
 * Фрагмент полноэкранной галереи.
 */
public class GalleryFragment extends BaseFragment {

    /**
     * Ключ для списка медиа объектов галереи.
     */
    public static final String KEY_MEDIA_LIST = "mDatas";

    /**
     * Ключ для индекса выбранной картинки.
     */
    public static final String KEY_POSITION = "position";

    /**
     * Секция для аналитики.
     */
    public static String imageUrl;

    /**
     * Лента для аналитики.
     */
    public static String imagePath;

    /**
     * Признак выбора первой альтернативной секции для аналитики.
     */
    public static boolean localMode;

    /**
     * Признак выбора второй альтернативной секции для аналитики.
     */
    public static boolean remoteMode;

    /**
     * Список медиа объектов для просмотра в полноэкранной галерее.
     */
    public List<Media> mediaList;

    /**
     * Адаптер листалки.
     */
    public GalleryAdapter adapter;

    /**
     * Панель с информацией.
     */
    public RelativeLayout toolbar;

    /**
     * Листалка картинок.
     */
    public ViewPager viewPager;

    /**
     * Текст описания картинки.
     */
    public TextView descriptionView;

    /**
     * Кнопка "Сохранить фото на девайс".
     */
    public View saveButton;

    /**
     * @param fragment фрагмент галереи
     * @return адаптер листалки фрагмента
     */
    public static GalleryAdapter getAdapter(final GalleryFragment fragment) {
        return fragment.adapter;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Registration here is paired with unregistration in onDestroyView, so bus handlers, which
        // touch views, only run while the view exists.
        EventBusHolder.getBus().register(this);
        return inflater.inflate(R.layout.fragment_photo_gallery, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusHolder.getBus().unregister(this);

        adapter.removePendingAds();
    }

    /**
     * Переключение видимости панели и описания.
     *
     * @param event событие
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(final ReservedStub event) {
        // Each event flips the current visibility, so two events restore the original state.
        setControlsVisible(descriptionView.getVisibility() != View.VISIBLE);
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // The toolbar and description are shown and hidden together, so the description's
        // visibility stands for both.
        outState.putBoolean("isShowing", descriptionView.getVisibility() == View.VISIBLE);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        viewPager = view.findViewById(R.id.viewpager);
        toolbar = view.findViewById(R.id.gallery_toolbar);
        descriptionView = view.findViewById(R.id.image_gallery_description);
        descriptionView.setMovementMethod(new ScrollingMovementMethod());

        saveButton = view.findViewById(R.id.save_image);
        final int position = getActivity().getIntent().getIntExtra(KEY_POSITION, 0);

        // Обработчик нажатия на back
        view.findViewById(R.id.go_back).setOnClickListener(new View.OnClickListener() {

            /**
             * Нажатие на back.
             * @param v кнопка back
             */
            @Override
            public void onClick(final View v) {
                // The host activity must implement GalleryHost, or the cast in finishHost throws.
                finishHost(MediaUtils.findGalleryHost(v.getContext()));
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {

            /**
             * Нажатие на кнопку сохранения.
             * @param v кнопка сохранения
             */
            @Override
            public void onClick(final View v) {
                // Если текущий элемент не фото
                if (!(adapter.getItem(viewPager.getCurrentItem()) instanceof Media)) {
                    return;
                }

                final Media media = (Media) adapter.getItem(viewPager.getCurrentItem());

                // Проверка разрешения на запись во внешнюю память для Андроидов >= 23 версии
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // On API 23+ without the permission, this click only requests it and returns.
                    // The user must tap save again after granting it.
                    if (!hasStoragePermission()) {
                        return;
                    }
                }

                // Разрешение есть или не требуется, загружаем изображение
                if (media != null) {
                    downloadImage(media);
                }
            }
        });

        // Получаем список медиа объектов
        mediaList = (ArrayList<Media>) getActivity().getIntent().getSerializableExtra(KEY_MEDIA_LIST);

        // The host intent must carry a non-null media list, and the position must be within it, or
        // this throws. A missing position means 0, so the first item opens.
        final Media media = mediaList.get(position);

        // Создаем адаптер для листалки
        adapter = new GalleryAdapter(this, view);

        viewPager.setOffscreenPageLimit(0);
        viewPager.setAdapter(adapter);

        // Заполняем его списком фото
        adapter.setItems(mediaList);

        // Обработчик переключения фото в листалке
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
            }

            /**
             * Установка описания и отправка новой картинки в аналитику.
             * @param position индекс новой картинки.
             */
            @Override
            public void onPageSelected(final int position) {
                // This is posted before the type check, so listeners get every page change,
                // including pages that are not photos.
                EventBusHolder.getBus().post(new ReaderEvent(position));

                final Object item = adapter.getItem(position);

                // Если текущий элемент не фото
                if (!(item instanceof Media)) {
                    // Passing null clears the description text to an empty string.
                    showDescription(null);
                    saveButton.setVisibility(View.GONE);
                    return;
                }

                final Media media = (Media) item;

                showDescription(media);
                trackScreen(media);
                // The button is shown only when there is a download URL, matching the empty-URL
                // early return in downloadImage.
                if (!TextUtils.isEmpty(media.getDownloadUrl())) {
                    saveButton.setVisibility(View.VISIBLE);
                } else {
                    saveButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(final int state) {
            }
        });

        // Устанавливаем текущий итем листалки
        final int indexOfItem = adapter.indexOfItem(media);
        // When the index equals the pager's current item (for example 0 on first layout), no
        // page-selected callback fires. The block below therefore shows the description and sends
        // analytics directly.
        viewPager.setCurrentItem(indexOfItem);

        // Если текущий элемент фото
        if (adapter.getItem(indexOfItem) instanceof Media) {
            final Media currentItem = (Media) adapter.getItem(indexOfItem);

            // Отобразили описание
            showDescription(currentItem);

            // Отправили событие по текущей странице в аналитику
            trackScreen(currentItem);
        }

        // The root layout must have a background, otherwise this throws. 255 makes it fully
        // opaque.
        view.getBackground().setAlpha(255);

        // Восстанавливаем видимость панели после пересоздания
        if (savedInstanceState != null) {
            // This reads the key written in onSaveInstanceState, so the two keys must stay
            // identical. It runs after the description is set, so only visibility is restored.
            setControlsVisible(savedInstanceState.getBoolean("isShowing"));
        }
    }

    /**
     * Установка описания, авторства и пр. информации для показываемого фото.
     *
     * @param media медиа файл.
     */
    public void showDescription(final Media media) {
        // Строим отображение описания, авторства и пр. информации для показываемого фото
        final SpannableStringBuilder textBuilder = new SpannableStringBuilder();

        // Если пришли не пустые данные
        if (media != null) {
            // Текст описания
            if (!TextUtils.isEmpty(media.getDescription())) {
                textBuilder.append(media.getDescription());
                final int descriptionLength = media.getDescription().length();
            }

            // Информация об авторе фото
            if (!TextUtils.isEmpty(media.getCopyright())) {
                textBuilder.append('\n');
                textBuilder.append('\n');
                textBuilder.append("© ");
                textBuilder.append(media.getCopyright());
            }
        }

        // Отображение склеенных строк
        descriptionView.setText(textBuilder);
    }

    /**
     * Отправка события по текущей открытой странице в аналитику.
     *
     * @param media медиа файл.
     */
    public final void trackScreen(final Media media) {
        // Any exception, including a null media, is reported and swallowed so that page switching
        // continues.
        try {
            final Analytics.Builder builder = new Analytics.Builder();
            builder.setScreen("Image");

            if (!TextUtils.isEmpty(imageUrl) && !TextUtils.isEmpty(imagePath)) {
                builder.setFeed(imagePath);
                builder.setSection(imageUrl);
            } else if (localMode) {
                builder.useFavoritesSection();
            } else if (remoteMode) {
                builder.useSearchSection();
            }

            // Идентификатор медиа
            final String id = media.getId();

            // Если пришел не пустой id
            if (!TextUtils.isEmpty(id)) {
                builder.setIssuerMediaId(id);
            }

            AnalyticsHelper.getInstance().sendEvent(ReaderApp.getInstance(), "ScreenView", builder.build());
        } catch (final Exception e) {
            CrashReporter.report(e);
        }
    }

    /**
     * @param fragment фрагмент галереи
     * @param media    медиа файл.
     */
    public static void sendScreenView(final GalleryFragment fragment, final Media media) {
        fragment.trackScreen(media);
    }

    /**
     * Показ информации загрузки фото.
     *
     * @param event событие
     */
    public void onEventMainThread(final IntHolder2 event) {
        final int downloadingEvent = event.getValue();

        String toastMessage = "";

        // Codes 1, 2 and 3 select a message. Any other value still shows a toast, with empty text.
        switch (downloadingEvent) {
            case 1:
                toastMessage = getResources().getString(R.string.photo_gallery_succes);
                break;
            case 2:
                toastMessage = getResources().getString(R.string.photo_gallery_no_inet);
                break;
            case 3:
                toastMessage = getResources().getString(R.string.photo_gallery_fail);
                break;
            default:
                break;
        }
        Toast.makeText(getContext(), toastMessage, Toast.LENGTH_SHORT).show();
    }

    /**
     * Загрузка фото на устройство.
     *
     * @param media медиа файл.
     */
    public void downloadImage(final Media media) {
        String imageUri = null;
        if ((media != null) && (!TextUtils.isEmpty(media.getDownloadUrl()))) {
            imageUri = media.getDownloadUrl();
        }

        // Если uri не найден
        if (TextUtils.isEmpty(imageUri)) {
            return;
        }

        // This clears the whole in-memory cache of the shared ImageLoader, not just this image's
        // entry.
        ImageLoader.getInstance().getMemoryCache().clear();
        ImageLoader.getInstance().loadImage(imageUri, new ImageLoadingBridge());
    }

    /**
     * Установка видимости панели и описания.
     *
     * @param isVisible показывать ли панель и описание
     */
    public void setControlsVisible(final boolean isVisible) {
        // Before the view is created this is a no-op. Once descriptionView is set, toolbar is
        // assumed set too.
        if (descriptionView != null) {
            if (isVisible) {
                toolbar.setVisibility(View.VISIBLE);
                descriptionView.setVisibility(View.VISIBLE);
            } else {
                // The description stays INVISIBLE so it keeps its layout space, while the toolbar
                // is removed with GONE.
                descriptionView.setVisibility(View.INVISIBLE);
                toolbar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Нажатие на back.
     *
     * @param activity текущая активити.
     * @return признак обработки события false/true
     */
    public static boolean finishHost(final Activity activity) {
        ((GalleryHost) activity).finish();
        return true;
    }

    /**
     * Запрос доступа на запись во внешнюю память.
     *
     * @return наличие разрешения
     */
    public boolean hasStoragePermission() {
        // Запросим разрешение на запись если надо
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // The fragment must be attached to an Activity for this cast to succeed.
            ActivityCompat.requestPermissions((Activity) getContext(),
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3456);
            return false;
        } else {
            return true;
        }
    }
}
