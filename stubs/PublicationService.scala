/*
 * Stand-in for the publication service (its matchmaker and staging area), a server that can't be had here.
 * Only what api.CurationObjects calls, on the JDK's HTTP server: POST /matchmaker and DELETE /staging/<id>.
 */
import com.sun.net.httpserver.{HttpExchange, HttpHandler, HttpServer}
import java.net.InetSocketAddress
import play.api.libs.json._

object PublicationService {
  /** The repositories that the matchmaker lists, with the largest total size each takes. */
  val repositories = Seq("Small Repository" -> 1000000L, "Large Repository" -> 1000000000L)

  def main(args: Array[String]) { start(9001) }

  def start(port: Int) = {
    val retracted = collection.mutable.Set[String]()
    val server = HttpServer.create(new InetSocketAddress("localhost", port), 0)
    def answer(e: HttpExchange, status: Int, body: String) = {
      val bytes = body.getBytes("UTF-8")
      e.sendResponseHeaders(status, bytes.length)
      e.getResponseBody.write(bytes)
      e.close()
    }
    server.createContext("/matchmaker", new HttpHandler {
      def handle(e: HttpExchange) = {
        val totalSize = (Json.parse(e.getRequestBody.readAllBytes) \ "totalSize").as[Long]
        answer(e, 200, Json.toJson(repositories.map { case (name, limit) => Json.obj("repository" -> name, "matches" -> (totalSize <= limit)) }).toString)
      }
    })
    server.createContext("/staging/", new HttpHandler {
      def handle(e: HttpExchange) = {
        val id = e.getRequestURI.getPath.stripPrefix("/staging/")
        if (retracted.synchronized(retracted.add(id))) answer(e, 200, "Retracted " + id)
        else answer(e, 404, "Already retracted: " + id)
      }
    })
    server.start()
    server
  }
}
