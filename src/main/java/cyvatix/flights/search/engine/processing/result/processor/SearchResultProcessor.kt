/*
 * Turns a batch of response chunks into an updated search result. Each chunk is mapped to its own
 * result, and these are merged without a diff into one empty result. That result is pre-processed,
 * merged with a diff into a fresh copy of the current result, and the copy is post-processed with
 * the search params. Only the copy, not the current result, is passed to the merger as the
 * destination. Each stage wraps other exceptions in its own exception type, so callers can tell
 * which stage failed.
 */
package cyvatix.flights.search.engine.processing.result.processor

import cyvatix.flights.search.engine.model.result.SearchResult
import cyvatix.flights.search.engine.processing.exception.MappingException
import cyvatix.flights.search.engine.processing.exception.MergingException
import cyvatix.flights.search.engine.processing.exception.ProcessingException
import cyvatix.flights.search.engine.processing.internal.mapper.SearchResultMapper
import cyvatix.flights.search.engine.processing.internal.merger.SearchResultMerger
import cyvatix.flights.search.engine.processing.internal.model.MutableSearchResult.Companion.mutate
import cyvatix.flights.search.engine.processing.result.SearchResultFactory
import cyvatix.flights.search.engine.service.model.result.response.ChunkDto
import cyvatix.flights.search.shared.searchparams.SearchParams

internal class SearchResultProcessor(
    private val resultFactory: SearchResultFactory,
    private val resultPreProcessor: SearchResultPreProcessor,
    private val resultPostProcessor: SearchResultPostProcessor
) {
    /**
     * The order matters: pre-processing sees only this batch's data, while post-processing sees
     * the combined result.
     */
    operator fun invoke(
        sign: String,
        currentResult: SearchResult,
        chunks: List<ChunkDto>,
        language: String,
        params: SearchParams
    ): SearchResult =
        mapToResult(chunks, sign, language, params.passengers.paid)
            .mergeIntoOne(sign)
            .preProcess()
            .mergeTo(resultFactory.create(currentResult))
            .postProcess(params)

    private fun mapToResult(
        chunks: List<ChunkDto>,
        searchSign: String,
        language: String,
        paidAdultsCount: Int
    ): List<SearchResult> =
        try {
            // A chunk that fails to map stops the whole batch, and none of the chunks are merged.
            chunks.map { chunkDto ->
                SearchResultMapper.map(
                    chunkDto = chunkDto,
                    searchSign = searchSign,
                    language = language,
                    paidAdultsCount = paidAdultsCount,
                )
            }
        } catch (e: MappingException) {
            // A MappingException from the mapper is rethrown unchanged so it is not wrapped twice.
            throw e
        } catch (e: Exception) {
            throw MappingException(e)
        }

    private fun List<SearchResult>.mergeIntoOne(searchSign: String) =
        try {
            // A fresh empty result with the same sign collects all chunks. withDiff is false, and
            // any value the merger returns is ignored here.
            val resultToMergeInto = resultFactory.createEmpty(searchSign)

            forEach { searchResult ->
                SearchResultMerger.merge(
                    destination = resultToMergeInto,
                    source = searchResult,
                    withDiff = false
                )
            }

            resultToMergeInto
        } catch (e: Exception) {
            throw MergingException(e)
        }

    private fun SearchResult.preProcess() = try {
        // The pre-processor is called for its effect on this result, and the same object is
        // returned.
        resultPreProcessor(this)

        this
    } catch (e: Exception) {
        throw ProcessingException(e)
    }

    private fun SearchResult.mergeTo(mergeInto: SearchResult) = try {
        // The diff returned by this merge describes what the batch changed in the copy. It is
        // passed to mergeDiffAction inside the copy's mutate block.
        SearchResultMerger.merge(
            destination = mergeInto,
            source = this,
            withDiff = true
        ).let { diff ->
            mergeInto.mutate {
                mergeDiffAction(diff)
            }
        }

        // This returns the copy, not the batch result, so post-processing runs on the combined
        // data.
        mergeInto
    } catch (e: Exception) {
        throw MergingException(e)
    }

    private fun SearchResult.postProcess(searchParams: SearchParams) = try {
        resultPostProcessor(this, searchParams)

        this
    } catch (e: Exception) {
        throw ProcessingException(e)
    }
}
