import play.api.libs.json.JsValue
import play.api.test._
import play.api.test.Helpers._

/** Requests sent through the application's router, in an application whose publication service is the stand-in. */
object Api {
  lazy val publicationService = PublicationService.start(0)
  def settings(port: Int) = Map("matchmaker.uri" -> s"http://localhost:$port/matchmaker", "stagingarea.uri" -> s"http://localhost:$port/staging")
  def application = FakeApplication(additionalConfiguration = settings(publicationService.getAddress.getPort))
  def send(method: String, path: String) = route(FakeRequest(method, path)).get
  def send(method: String, path: String, body: JsValue) = route(FakeRequest(method, path), body).get
  def json(method: String, path: String, body: JsValue) = contentAsJson(send(method, path, body))
}
