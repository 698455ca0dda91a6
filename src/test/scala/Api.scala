/*
 * Test helpers that send requests through the application's router and wait for the result. A
 * single publication service is started lazily, and settings point the matchmaker and staging-area
 * URIs at it. RunningApplication starts a fresh fake application before each test and stops it
 * after.
 */
import org.junit.{After, Before}
import play.api.Play
import play.api.libs.json._
import play.api.test._
import play.api.test.Helpers._
import scala.concurrent.Await

/** Requests sent through the application's router. */
object Api {
  /**
   * Started once for all tests, on port 0; the port actually used is read back in
   * RunningApplication.
   */
  lazy val publicationService = PublicationService.start(0)
  def settings(port: Int) = Map("matchmaker.uri" -> s"http://localhost:$port/matchmaker", "stagingarea.uri" -> s"http://localhost:$port/staging")
  /**
   * route returns None when no route matches, and .get then throws. Await.ready waits for the
   * result without rethrowing its failure.
   */
  def send(method: String, path: String, body: JsValue = JsNull) = Await.ready(route(FakeRequest(method, path), body).get, defaultAwaitTimeout.duration)
  def json(method: String, path: String, body: JsValue = JsNull) = contentAsJson(send(method, path, body))
  def statuses(requests: (String, String, JsValue)*) = requests.map { case (method, path, body) => status(send(method, path, body)) }
}

class RunningApplication {
  @Before def start() { Play.start(FakeApplication(additionalConfiguration = Api.settings(Api.publicationService.getAddress.getPort))) }
  @After def stop() { Play.stop() }
}
