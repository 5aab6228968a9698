/*
 * An exception type that carries only a message, with no cause or extra fields.
 */
package gpt.text.ai.newchatbot.EssayWriter.Repositry

class NetworkException(message: String) : Exception(message)
