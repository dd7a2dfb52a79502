/*
 * Serves fixed sample news lists through INewsRepository after an artificial delay, with no
 * network or storage access. getNewsModels first updates the wasNextPage flag to choose the delay.
 * It then starts a coroutine on the IO dispatcher that waits, builds the list and hands it to the
 * callback on the Main dispatcher. The feedId argument is not read.
 */
package ru.belrolia.victory75.repository.news

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import ru.belrolia.victory75.model.news.INewsModel
import ru.belrolia.victory75.model.news.NewsDownloadItemModel
import ru.belrolia.victory75.model.news.NewsItemModel

class FakeNewsImpl : INewsRepository {

    /**
     * SupervisorJob keeps one failing coroutine launched in scope from cancelling the others.
     */
    private val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.Default + job)

    /**
     * Remembers whether the previous call asked for a next page, so the long delay happens only on
     * a switch from first page to next page.
     */
    private var wasNextPage: Boolean = false

    override fun getNewsModels(feedId: String, pIsNextPage: Boolean, callback: ICallbackNewsRepository) {
        var delayMs = 500L
        // Example: calls with false, true, true, false give delays of 500, 5500, 500 and 500 ms.
        if (!wasNextPage && pIsNextPage) {
            wasNextPage = true
            delayMs = 5500L
        }

        if (wasNextPage && !pIsNextPage) {
            wasNextPage = false
        }

        // scope.launch starts the coroutine in the class scope, not as a child of runBlocking, so
        // runBlocking returns without waiting for the delay and the callback arrives later.
        runBlocking {
            scope.launch(Dispatchers.IO) {
                delay(delayMs)

                val listModels = mutableListOf<INewsModel>()
                val model = NewsItemModel(
                    "1568370486", "noFeed", "https://img.example/image?etag=970245658&id=1568368351&s=fit&w=640",
                    "\"Моторы Победы\" на выставке старинных автомобилей в Москве"
                )

                val model1 = NewsItemModel(
                    "1568372480", "noFeed", "https://img.example/image?etag=1563141376&id=1568372263&s=fit&w=640",
                    "Крокозябочки и все-все-все: весенний бал авторских кукол в Москве"
                )

                val model2 = NewsItemModel(
                    "1565319417", "noFeed", "https://img.example/image?etag=934193464&id=1515509678&s=fit&w=640",
                    "Такая красочная Индия. Самые яркие фото"
                )

                val model3 = NewsItemModel(
                    "1568309334", "noFeed", "https://img.example/image?etag=2564843941&id=1568308965&s=fit&w=640",
                    "Кошачий город: выставка \"Кэтсбург\" в Красногорске"
                )

                val model4 = NewsDownloadItemModel("", 0)

                listModels.add(model)
                listModels.add(model1)
                listModels.add(model2)
                listModels.add(model3)
                // A first page ends with the NewsDownloadItemModel entry, five items in all; a
                // next page gets three more news items instead, seven in total, with no such
                // entry.
                if (!pIsNextPage) {
                    listModels.add(model4)
                } else {
                    val model5 = NewsItemModel(
                        "1568156620", "noFeed", "https://img.example/image?etag=363463866&id=1568145054&s=fit&w=640",
                        "Лучшие спортивные фото 2019 года"
                    )

                    val model6 = NewsItemModel(
                        "1568242463", "noFeed", "https://img.example/image?etag=1712485146&id=1568241152&s=fit&w=640",
                        "Букет в подарок: цветы к 8 Марта"
                    )

                    val model7 = NewsItemModel(
                        "1568203714", "noFeed", "https://img.example/image?etag=4255837993&id=1565837019&s=fit&w=640",
                        "Лучшие фото недели: ледяной рекорд, макияж под камуфляж и бег в ластах"
                    )

                    listModels.add(model5)
                    listModels.add(model6)
                    listModels.add(model7)
                }

                // onResponse is invoked on the Main dispatcher rather than on the IO thread that
                // built the list.
                scope.launch(Dispatchers.Main) {
                    callback.onResponse(listModels)
                }
            }
        }
    }
}
