/*
 * Holds a reply's status code and its body, as WebClient.execute builds them.
 */
package response

import entity.Entity

class Response(val statusLine: StatusLine, val entity: Entity)

class StatusLine(val statusCode: Int)
