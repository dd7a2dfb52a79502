/*
 * Builds a fixed article bundle after a configurable pause and hands it to a callback on the main
 * dispatcher, with no network or storage access. The caller supplies the pause length through a
 * mutable long holder, the scope to launch in, and the response callback. The function suspends
 * for the delay, creates a bundle model and several item models from literal values, appends
 * fourteen item references to the bundle's list, and then launches a main-dispatcher coroutine
 * that delivers the bundle.
 */
package ru.belrolia.victory75.repository.article

import common.AdResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import ru.belrolia.victory75.model.article.ArticleBundleModel
import ru.belrolia.victory75.model.article.ArticleItemModel

/**
 * Being inline, the body is copied into each call site. The callback is not invoked inside this
 * function. It runs in a separate coroutine launched in the explicit scope argument, so it fires
 * only after that coroutine is scheduled on the main dispatcher.
 */
suspend inline fun CoroutineScope.fetchArticle(
    scope: CoroutineScope,
    delayMs: Ref.LongRef,
    callback: AdResponse<ArticleBundleModel>
) {
    // The holder's element is read once, when this line runs, so changes made to it afterwards do
    // not shorten or extend this wait. A value of zero or less makes kotlinx delay return at once.
    // Cancelling the calling coroutine during the wait throws CancellationException, and no bundle
    // is built or delivered.
    delay(delayMs.element)
    // The bundle is created with only these three values. The item list filled below starts from
    // whatever the model's constructor puts in items.
    val instance = ArticleBundleModel(
        "1568370486",
        "rian",
        "\"Моторы Победы\" на выставке старинных автомобилей в Москве"
    )

    // In each item, the number after the first URL is 640, which matches the w=640 query value in
    // that URL. Every item repeats the bundle's first three strings except the first string in
    // itemThree and itemFour.
    val itemOne = ArticleItemModel(
        "1568370486",
        "rian",
        "\"Моторы Победы\" на выставке старинных автомобилей в Москве",
        "https://mobileimg.img.media.example/image?etag=2816497684&id=1568368194&issuer=rian&s=fit&w=640&_sig=NC6radaEpvOgz6hJinxHWA",
        640,
        426,
        "https://mobileimg.img.media.example/image?etag=2816497684&h=2048&id=1568368194&issuer=rian&s=fit&w=2048&_sig=7W-ChhOr163Pk00hsT-xNQ",
        3072,
        2048,
        "Мужчина рисует британский гоночный автомобиль Riley Brooklands Nine (1930) на открытии 29-й выставки старинных автомобилей и антиквариата \"Олдтаймер-Галерея 2020\"",
        "Крупнейшая в России выставка ретроавтомобилей проходит с 2002 года. Нынешняя \"Олдтаймер-Галерея\" — 29-я по счету.",
        "Агентство Пример / Иван Петров"
    )
    val itemTwo = ArticleItemModel(
        "1568370486",
        "rian",
        "\"Моторы Победы\" на выставке старинных автомобилей в Москве",
        "https://mobileimg.img.media.example/image?etag=3094536833&id=1568368294&issuer=rian&s=fit&w=640&_sig=hm5ukrk6FOE3vocQrj4LYw",
        640,
        400,
        "https://mobileimg.img.media.example/image?etag=3094536833&h=2048&id=1568368294&issuer=rian&s=fit&w=2048&_sig=AkNO6cl1yLrR7isXNk5Tkg",
        3276,
        2048,
        "Посетители на открытии 29-й выставки старинных автомобилей и антиквариата \"Олдтаймер-Галерея 2020\"",
        "В этом году экспозиция заняла три павильона выставочного центра \"Сокольники\".",
        "Агентство Пример / Иван Петров"
    )

    // itemThree and itemFour carry a different first identifier from the bundle and the other
    // items. Code that groups or looks up items by that value will treat these two separately.
    val itemThree = ArticleItemModel(
        "1568146720",
        "rian",
        "\"Моторы Победы\" на выставке старинных автомобилей в Москве",
        "https://mobileimg.img.media.example/image?etag=2770336870&id=1568146720&issuer=rian&s=fit&w=640&_sig=Dd_I2BYVItR-6gx8YQOO5Q",
        640,
        822,
        "https://mobileimg.img.media.example/image?etag=2770336870&h=2048&id=1568146720&issuer=rian&s=fit&w=2048&_sig=Eq_VaCJLz8oFq7y7RkYvcw",
        2047,
        2635,
        "Давид Белявский (Россия) выполняет упражнение на перекладине в финале соревнований по спортивной гимнастике среди мужчин на II Европейских играх в Минске",
        "Давид Белявский (Россия) выполняет упражнение на перекладине в финале соревнований по спортивной гимнастике среди мужчин на II Европейских играх в Минске",
        "Агентство Пример / Иван Петров"
    )

    val itemFour = ArticleItemModel(
        "1568146720",
        "rian",
        "\"Моторы Победы\" на выставке старинных автомобилей в Москве",
        "https://mobileimg.img.media.example/image?etag=642279228&id=1568180540&issuer=rian&s=fit&w=640&_sig=uU93xyETmORzB-lOdmuQKg",
        640,
        786,
        "https://mobileimg.img.media.example/image?etag=642279228&h=2048&id=1568180540&issuer=rian&s=fit&w=2048&_sig=NblSTHT9ntSfJqtppNAEhw",
        2048,
        2519,
        "Джорджия Вилла (Италия) во время выступления на гимнастическом бревне на 8-м Европейском чемпионате по художественной гимнастике в Щецине, Польша.",
        "Джорджия Вилла (Италия) во время выступления на гимнастическом бревне на 8-м Европейском чемпионате по художественной гимнастике в Щецине, Польша.",
        "Агентство Пример / Иван Петров"
    )

    val itemFive = ArticleItemModel(
        "1568370486",
        "rian",
        "\"Моторы Победы\" на выставке старинных автомобилей в Москве",
        "https://mobileimg.img.media.example/image?etag=970245658&id=1568368351&issuer=rian&s=fit&w=640&_sig=DRcsTGAn-u2ozFpZdK-d0A",
        640,
        416,
        "https://mobileimg.img.media.example/image?etag=970245658&h=2048&id=1568368351&issuer=rian&s=fit&w=2048&_sig=-zyCMn1GM_sB-eJ2uRyXSQ",
        3139,
        2048,
        "Посетители на открытии 29-й выставки старинных автомобилей и антиквариата \"Олдтаймер-Галерея 2020\"",
        "Центральным событием стал фестиваль \"Моторы Победы\", объединивший экспозиции десятков музеев и исторических клубов.",
        "Агентство Пример / Иван Петров"
    )
    // These names alias itemFive rather than copying it, so they point to the same object.
    val itemSix = itemFive
    val itemSeven = itemFive
    val itemEight = ArticleItemModel(
        "1568370486",
        "rian",
        "\"Моторы Победы\" на выставке старинных автомобилей в Москве",
        "https://mobileimg.img.media.example/image?etag=4012671349&id=1568368637&issuer=rian&s=fit&w=640&_sig=QieORj9qXPXMLRjUCZMpzg",
        640,
        438,
        "https://mobileimg.img.media.example/image?etag=4012671349&h=2048&id=1568368637&issuer=rian&s=fit&w=2048&_sig=IGucueXgjMGtsY5Xym5zMw",
        2978,
        2047,
        "Девушка рисует кабриолет Hudson Super Six (1929) на открытии 29-й выставки старинных автомобилей и антиквариата \"Олдтаймер-Галерея 2020\"",
        "Многие раритеты извлекли из запасников и отреставрировали специально для проекта.",
        "Агентство Пример / Иван Петров"
    )
    val itemNine = ArticleItemModel(
        "1568370486",
        "rian",
        "\"Моторы Победы\" на выставке старинных автомобилей в Москве",
        "https://mobileimg.img.media.example/image?etag=2287363408&id=1568369309&issuer=rian&s=fit&w=640&_sig=pcjielp6skkOvh_h-DaRZg",
        640,
        400,
        "https://mobileimg.img.media.example/image?etag=2287363408&h=2048&id=1568369309&issuer=rian&s=fit&w=2048&_sig=2yUnNhXfBUKncwugIsnE6g",
        3276,
        2048,
        "Танк МС-1 на открытии 29-ой выставки старинных автомобилей и антиквариата \"Олдтаймер-Галерея 2020\"",
        "Первый советский танк МС-1 на выставке \"Олдтаймер-Галерея 2020\".",
        "Агентство Пример / Иван Петров"
    )
    // itemTen is the same object as itemNine, so adding itemTen below adds the object built just
    // above.
    val itemTen = itemNine

    // This first pass adds seven references in the order 1, 2, 3, 5, 4, 8, 10.
    instance.items.add(itemOne)
    instance.items.add(itemTwo)
    instance.items.add(itemThree)
    instance.items.add(itemFive)
    instance.items.add(itemFour)
    instance.items.add(itemEight)
    instance.items.add(itemTen)
    // The second pass adds the same seven objects again, but with itemFour placed before itemFive.
    // The list ends with 14 entries, and every object appears twice. Mutating an item therefore
    // changes both of the positions it occupies.
    instance.items.add(itemOne)
    instance.items.add(itemTwo)
    instance.items.add(itemThree)
    instance.items.add(itemFour)
    instance.items.add(itemFive)
    instance.items.add(itemEight)
    instance.items.add(itemTen)
    // Delivery is switched to Dispatchers.Main, so a main dispatcher must be available in the
    // runtime. If the supplied scope is already cancelled, the launched coroutine does not run its
    // body and onResponse is not called.
    scope.launch(Dispatchers.Main) {
        callback.onResponse(instance)
    }
}
