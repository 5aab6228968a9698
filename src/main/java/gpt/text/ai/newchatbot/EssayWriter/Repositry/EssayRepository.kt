/*
 * Generates essays through AiApi and stores them in Room, and also reads, searches, favourites and
 * deletes stored essays. generateEssay and updateEssay follow the same path: check connectivity,
 * join the topic and detail, build a prompt with buildEssayPrompt, call the model, then write an
 * EssayEntity and a matching ChatSessionEntity that shares its id. Failures come back as Result
 * values rather than being thrown, and connectivity problems are reported as NetworkException. The
 * read and favourite methods pass through to EssayDao, and the suspending ones move onto
 * Dispatchers.IO first.
 */
package gpt.text.ai.newchatbot.EssayWriter.Repositry

import android.content.Context
import android.util.Log

import androidx.lifecycle.LiveData

import gpt.text.ai.newchatbot.ChatBot.HelperClasses.AiApi
import gpt.text.ai.newchatbot.RoomDB.DAOS.ChatSessionDao
import gpt.text.ai.newchatbot.RoomDB.DAOS.EssayDao
import gpt.text.ai.newchatbot.RoomDB.Entities.ChatSessionEntity
import gpt.text.ai.newchatbot.RoomDB.Entities.EssayEntity
import gpt.text.ai.newchatbot.Utils.NetworkMonitor

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Needs both DAOs because every generated or regenerated essay also writes a chat session row, and
 * deleteEssay removes that row again by the essay's id.
 */
class EssayRepository(
    private val essayDao: EssayDao,
    private val chatSessionDao: ChatSessionDao,
    private val context: Context
) {

    /**
     * Monitoring starts as soon as the repository is built, so isNetworkAvailable can answer from
     * the first call onward.
     */
    private val networkMonitor = NetworkMonitor(context).apply { startMonitoring() }

    /**
     * Builds one plain-text instruction for the model from the user's choices; the level and tone
     * texts come from fixed tables, and unknown values fall back to generic guidance rather than
     * failing.
     */
    private fun buildEssayPrompt(
        userInput: String,
        lengthTarget: String,
        academicLevel: String,
        tone: String,
        includeReferences: Boolean
    ): String {
        // A non-numeric target falls back to 500, so "750" gives 750 but "about 750" or "" gives
        // 500.
        val wordCount = lengthTarget.toIntOrNull() ?: 500

        // Matching is case-insensitive on the whole string, so "Higher Education" picks the third
        // entry, while "university" or "" falls to the else branch.
        val levelStyle = when (academicLevel.lowercase()) {
            "school"         -> "- Use simple, clear language appropriate for school students\n- Include basic concepts and straightforward explanations\n- Keep sentence structures accessible and easy to follow\n- Make the essay engaging and suitable for a young audience"
            "college"        -> "- Use intermediate vocabulary and well-developed concepts\n- Include supporting examples, relevant data, and logical reasoning\n- Demonstrate clear critical thinking throughout\n- Maintain a semi-formal academic tone while staying approachable"
            "higher education" -> "- Use advanced academic vocabulary and nuanced arguments\n- Incorporate in-depth analysis, critical evaluation, and scholarly reasoning\n- Demonstrate sophisticated argumentation and synthesis of ideas\n- Follow formal academic conventions with a professional tone"
            "scholarly"      -> "- Write at a peer-reviewed, publishable academic standard\n- Use discipline-specific terminology with precision\n- Engage critically with competing perspectives and theoretical frameworks\n- Demonstrate original analysis, rigorous logic, and scholarly depth"
            else             -> "- Use clear, professional language\n- Include relevant analysis and examples\n- Maintain solid academic standards throughout"
        }

        // Same matching rule as the level table: "Persuasive" matches, and any other tone gets the
        // single generic style line.
        val toneStyle = when (tone.lowercase()) {
            "expository" -> "- Present facts, evidence, and explanations in a balanced, objective manner\n- Avoid personal opinion; focus on informing the reader\n- Use a clear, logical structure: definition → explanation → examples\n- Maintain a neutral, authoritative voice throughout"
            "descriptive" -> "- Use vivid, sensory language to paint a clear picture for the reader\n- Employ metaphors, similes, and evocative details where appropriate\n- Create a strong sense of place, event, or concept through rich description\n- Balance creativity with clarity so the essay remains focused"
            "persuasive"  -> "- Present a clear, well-supported argument or position\n- Use rhetorical techniques: ethos, pathos, and logos\n- Anticipate and address counter-arguments effectively\n- End with a compelling call to action or strong closing statement"
            "narrative"   -> "- Tell a story or walk through events in a coherent, engaging sequence\n- Use first or third person narrative voice as appropriate\n- Build interest through context, conflict, and resolution\n- Weave the essay's main message naturally into the narrative arc"
            else          -> "- Maintain a balanced, clear, and engaging writing style"
        }

        // The raw level and tone strings are also written into the Requirements lines, so the
        // model sees exactly what the caller passed, even when the guidelines used the else
        // fallback.
        return """
            Write a comprehensive, well-structured essay on the following topic:

            Topic: $userInput

            Requirements:
            - Target word count: approximately $wordCount words
            - Academic level: $academicLevel
            - Essay tone / type: $tone

            Academic Level Guidelines:
            $levelStyle

            Tone & Style Guidelines:
            $toneStyle

            Essay Structure:
            - Start with a compelling introduction that presents the topic and thesis statement
            - Develop main body paragraphs, each with a clear topic sentence
            - Include relevant examples, evidence, and analysis
            - Use smooth transitions between paragraphs
            - Conclude with a strong conclusion that summarises the key points

            Writing Rules:
            - Use proper grammar, punctuation, and spelling throughout
            - Ensure coherent flow and logical organisation
            - Keep each paragraph focused on a single main idea
            - Avoid repetition and maintain originality
            - Do NOT include a title or heading at the top
            - Write ONLY the essay content (and references if requested below)

            ${
                if (includeReferences)
                    "References:\n- At the end of the essay, include a \"References\" section\n- List 3–5 credible, relevant reference URLs (academic, government, or reputable news sources)\n- Format each reference on its own line as: [Author/Site] – URL\n- Ensure URLs are plausible and directly related to the essay topic"
                else
                    "- Do NOT include a References or Bibliography section."
            }

            Write the complete essay now:
        """.trimIndent()
    }

    /**
     * Turns any exception into a failed Result. It first checks current connectivity, then looks
     * for keywords, and otherwise returns the original exception unchanged so callers still see
     * its type and message.
     */
    @Suppress("UNCHECKED_CAST", "TooGenericExceptionCaught")
    private fun <T> handleException(tag: String, e: Exception): Result<T> {
        val errorMsg = "Error in $tag: ${e.javaClass.simpleName} - ${e.message}"
        Log.e("EssayRepository", errorMsg, e)

        // When the device is offline, every exception becomes a NetworkException, whatever it
        // actually was.
        if (!isNetworkAvailable()) {
            Log.e("EssayRepository", "Network not available during exception")
            return Result.failure(NetworkException("Please check your internet connection"))
        }

        // A null message is treated as empty, so matching then relies on the stack trace alone.
        val message = e.message?.lowercase() ?: ""
        // Lowercasing lets exception class names match, so a java.net.SocketTimeoutException
        // anywhere in the trace hits "socket" and "timeout".
        val stackTrace = e.stackTraceToString().lowercase()

        // A keyword in either the message or the stack trace marks the failure as network related
        val isNetworkError = listOf(
            "network",
            "internet",
            "connection",
            "connectivity",
            "unable to resolve host",
            "unreachablehost",
            "socket",
            "timeout",
            "no route",
            "host is down",
            "connect failed",
            "ioexception",
            "unknownhost",
            "socketexception",
            "failed to connect",
            "econnrefused",
            "connection reset",
            "remotely closed",
            "broken pipe",
            "ssl",
            "handshake",
            "firebaseexception",
            "grpc",
            "statusruntimeexception"
        ).any { message.contains(it) || stackTrace.contains(it) }

        // Both failures map to the same user-facing message, so callers can tell network problems
        // apart only by checking for NetworkException.
        if (isNetworkError) {
            Log.e("EssayRepository", "Network error detected in exception message")
            return Result.failure(NetworkException("Please check your internet connection"))
        }

        return Result.failure(e)
    }

    private fun isNetworkAvailable(): Boolean {
        return networkMonitor.isInternetAvailable()
    }

    /**
     * Returns success with the saved entity, or failure with NetworkException, a "Failed to
     * generate essay" exception for an empty reply, or whatever else was thrown. All work runs on
     * Dispatchers.IO.
     */
    @Suppress("TooGenericExceptionCaught")
    suspend fun generateEssay(
        topic: String,
        topicDetail: String?,        // optional extra context
        lengthTarget: String,
        academicLevel: String,
        tone: String,
        includeReferences: Boolean
    ): Result<EssayEntity> = withContext(Dispatchers.IO) {
        try {
            // The check happens before any prompt is built, so an offline call returns without
            // touching the API or the database.
            if (!isNetworkAvailable()) {
                Log.e("EssayRepository", "No network before API call")
                return@withContext Result.failure(NetworkException("Please check your internet connection"))
            }

            // Combine topic + detail into a single input string
            val userInput = if (!topicDetail.isNullOrBlank()) {
                "$topic. $topicDetail"
            } else {
                // A topic "Climate" with detail "oceans" becomes "Climate. oceans", and a null or
                // blank detail leaves only the topic.
                topic
            }

            val fullPrompt = buildEssayPrompt(
                userInput = userInput,
                lengthTarget = lengthTarget,
                academicLevel = academicLevel,
                tone = tone,
                includeReferences = includeReferences
            )

            // API failures are caught here and mapped by connectivity alone, not by keywords, so
            // they return before reaching the outer handler.
            val response = try {
                AiApi.generateContent(fullPrompt)
            } catch (e: Exception) {
                // Connectivity is checked after the failure, so a connection lost during the
                // request is reported as NetworkException.
                val networkAvailable = isNetworkAvailable()
                Log.e("EssayRepository", "generateContent failed, noNetwork=${!networkAvailable}", e)
                val mapped = if (!networkAvailable) {
                    NetworkException("Please check your internet connection")
                } else {
                    e
                }
                return@withContext Result.failure(mapped)
            }

            // A null text and a whitespace-only reply both end up blank and are treated as a
            // failed generation.
            val content = response.text?.trim() ?: ""

            if (content.isBlank()) {
                return@withContext Result.failure(Exception("Failed to generate essay"))
            }

            // Uses the same 500 fallback as the prompt, so the stored word count matches what the
            // model was asked for.
            val wordCountInt = lengthTarget.toIntOrNull() ?: 500

            val essay = EssayEntity(
                topic = topic,
                topicDetail = tone,                   // tone stored in existing field
                wordCount = wordCountInt,
                academicLevel = academicLevel,
                generatedEssay = content,
                category = "AI Writer",
                subCategory = "Essay Writer",
                timestamp = System.currentTimeMillis()
            )

            // The essay is inserted before the session, and the session reuses essay.id so the two
            // rows can later be found and deleted together.
            essayDao.insertEssay(essay)

            // The session keeps only the first 50 characters of the topic and the first 100 of the
            // essay.
            val session = ChatSessionEntity(
                essay.id,
                topic.take(50),
                content.take(100),
                essay.timestamp,
                "AI Writer"
            )
            chatSessionDao.insertSession(session)

            Log.d("EssayRepository", "Essay saved successfully")

            Result.success(essay)

        } catch (e: Exception) {
            // Failures from the DAO inserts or prompt building land here and go through
            // keyword-based network detection.
            @Suppress("UNCHECKED_CAST")
            val safeResult = handleException<EssayEntity>("generateEssay", e)
            @Suppress("UNCHECKED_CAST")
            return@withContext safeResult
        }
    }

    /**
     * LiveData is returned straight from the DAO without a dispatcher switch, because observers
     * receive its updates.
     */
    fun getAllEssays(): LiveData<List<EssayEntity>> {
        return essayDao.getAllEssays()
    }

    /**
     * Returns null when no row has this id.
     */
    suspend fun getEssayById(essayId: String): EssayEntity? {
        return withContext(Dispatchers.IO) {
            essayDao.getEssayById(essayId)
        }
    }

    fun getFavoriteEssays(): LiveData<List<EssayEntity>> {
        return essayDao.getFavoriteEssays()
    }

    suspend fun updateFavoriteStatus(essayId: String, isFavorite: Boolean) {
        withContext(Dispatchers.IO) {
            essayDao.updateFavoriteStatus(essayId, isFavorite)
        }
    }

    /**
     * Returns the count reported by essayDao.deleteEssay; the chat session with the same id is
     * deleted afterwards, and its result is not part of the returned value.
     */
    suspend fun deleteEssay(essay: EssayEntity): Int {
        return withContext(Dispatchers.IO) {
            val deleted = essayDao.deleteEssay(essay)
            chatSessionDao.deleteSession(essay.id)
            Log.d("EssayRepository", "Essay and chat session deleted")
            deleted
        }
    }

    /**
     * Returns the number of essays that essayDao reports as deleted.
     */
    suspend fun deleteAllEssays(): Int {
        return withContext(Dispatchers.IO) {
            val deleted = essayDao.deleteAllEssays()
            Log.d("EssayRepository", "All essays deleted")
            deleted
        }
    }

    /**
     * The query is passed to the DAO exactly as given, and any matching rules are defined there.
     */
    fun searchEssays(query: String): LiveData<List<EssayEntity>> {
        return essayDao.searchEssays(query)
    }

    /**
     * Regenerates the essay stored under essayId and overwrites its content. Failure and network
     * mapping work as in generateEssay, with "Failed to regenerate essay" for an empty reply and
     * "Essay not found" for a missing id.
     */
    @Suppress("TooGenericExceptionCaught")
    suspend fun updateEssay(
        essayId: String,
        topic: String,
        topicDetail: String?,
        lengthTarget: String,
        academicLevel: String,
        tone: String,
        includeReferences: Boolean
    ): Result<EssayEntity> = withContext(Dispatchers.IO) {
        try {
            // This mirrors the pre-check in generateEssay, so an offline call leaves the stored
            // essay untouched.
            if (!isNetworkAvailable()) {
                Log.e("EssayRepository", "No network before API call")
                return@withContext Result.failure(NetworkException("Please check your internet connection"))
            }

            val userInput = if (!topicDetail.isNullOrBlank()) {
                "$topic. $topicDetail"
            } else {
                topic
            }

            val fullPrompt = buildEssayPrompt(
                userInput = userInput,
                lengthTarget = lengthTarget,
                academicLevel = academicLevel,
                tone = tone,
                includeReferences = includeReferences
            )

            // As in generateEssay, an API error is mapped only by connectivity measured after the
            // failure.
            val response = try {
                AiApi.generateContent(fullPrompt)
            } catch (e: Exception) {
                val networkAvailable = isNetworkAvailable()
                Log.e("EssayRepository", "generateContent (update) failed, noNetwork=${!networkAvailable}", e)
                val mapped = if (!networkAvailable) {
                    NetworkException("Please check your internet connection")
                } else {
                    e
                }
                return@withContext Result.failure(mapped)
            }

            val content = response.text?.trim() ?: ""

            if (content.isBlank()) {
                return@withContext Result.failure(Exception("Failed to regenerate essay"))
            }

            // The lookup comes after the API call, so an unknown id still spends a generation
            // request before returning "Essay not found".
            val existing = essayDao.getEssayById(essayId)
                ?: return@withContext Result.failure(Exception("Essay not found"))

            // Blank inputs keep the stored values
            val updatedEssay = existing.copy(
                topic = topic,
                topicDetail = if (tone.isBlank()) existing.topicDetail ?: "" else tone,   // tone stored in existing field
                wordCount = lengthTarget.toIntOrNull() ?: existing.wordCount,
                academicLevel = if (academicLevel.isBlank()) existing.academicLevel else academicLevel,
                generatedEssay = content,
                timestamp = System.currentTimeMillis()
            )

            // Because the entity comes from copy, it keeps the stored row's id and favourite flag,
            // plus any other field not listed above, and it is written with the same insert call
            // that generateEssay uses.
            essayDao.insertEssay(updatedEssay)

            // The session is rebuilt with the passed essayId so it stays linked to the essay, and
            // it carries the new timestamp and text preview.
            val session = ChatSessionEntity(
                essayId,
                topic.take(50),
                content.take(100),
                updatedEssay.timestamp,
                "AI Writer"
            )
            chatSessionDao.insertSession(session)

            Log.d("EssayRepository", "Essay updated successfully with topic: $topic")

            Result.success(updatedEssay)

        } catch (e: Exception) {
            // Same fallback as generateEssay, with the tag set to updateEssay so the logged error
            // names this method.
            @Suppress("UNCHECKED_CAST")
            val safeResult = handleException<EssayEntity>("updateEssay", e)
            @Suppress("UNCHECKED_CAST")
            return@withContext safeResult
        }
    }
}
