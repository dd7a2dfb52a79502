package ru.belrolia.victory75.repository.news

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope

// Suspend lambda nested in the news models loader. It holds the coroutine scope and the
// outer block, and creates and invokes the lambda.
// invokeSuspend(result: Any?): Any? is declared in the class's other part.
class NewsModelsLambda(private val outer: NewsModelsBlock?, completion: Continuation<Any?>?) :
    SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit?>, Any?> {
    private var `p$`: CoroutineScope? = null
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        val obj = NewsModelsLambda(outer, completion as Continuation<Any?>)
        obj.`p$` = value as CoroutineScope
        return obj
    }

    override fun invoke(
        scope: CoroutineScope,
        continuation: Continuation<Unit?>
    ): Any? {
        return (create(
            scope,
            continuation
        ) as NewsModelsLambda).invokeSuspend(Unit)
    }
}
