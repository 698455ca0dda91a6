/*
 * Serves logos, addressed either by id or by path and name. The byId and byPath predicates are
 * shared by the get, download, put and delete variants of each route. Upload reads a multipart
 * form, and LogoService.save replaces any logo with the same path and name. JSON answers carry no
 * image bytes.
 */
package api

import models.UUID
import play.api.libs.json._
import play.api.mvc._
import services.{Logo, LogoService}

class Logos extends Controller {
  private def byId(id: UUID)(logo: Logo) = logo.id == id
  private def byPath(path: String, name: String)(logo: Logo) = logo.path == path && logo.name == name
  /**
   * 404 for None. Otherwise the logo as JSON, in which Logo's writes leaves out the bytes.
   */
  private def json(logo: Option[Logo]) = logo.fold[Result](NotFound)(l => Ok(Json.toJson(l)))

  def upload() = Action(parse.multipartFormData) { request =>
    // The first value of a form field, or None.
    def field(key: String) = request.body.dataParts.get(key).flatMap(_.headOption)
    (field("path"), field("name"), request.body.files.headOption) match {
      case (Some(path), Some(name), Some(file)) =>
        val bytes = java.nio.file.Files.readAllBytes(file.ref.file.toPath)
        // A missing part content type falls back to BINARY. showText is true only for the exact
        // text "true". Each upload gets a fresh id, so replacing a logo changes its id.
        Ok(Json.toJson(LogoService.save(Logo(UUID.generate(), path, name, file.contentType.getOrElse(BINARY), field("showText") == Some("true"), bytes))))
      case _ => BadRequest("A path, a name and an image file are required")
    }
  }

  def list(path: Option[String], name: Option[String]) = Action {
    Ok(Json.toJson(LogoService.all.filter(l => path.forall(_ == l.path) && name.forall(_ == l.name))))
  }

  def getId(id: UUID) = Action(json(LogoService.find(byId(id))))
  def getPath(path: String, name: String) = Action(json(LogoService.find(byPath(path, name))))

  private def download(p: Logo => Boolean, default: Option[String]) = Action {
    // The stored bytes are served with their content type. Failing that, the request is redirected
    // to default if one was given, otherwise it gets 404.
    LogoService.find(p).map(l => Ok(l.bytes).as(l.contentType)).orElse(default.map(Redirect(_))).getOrElse(NotFound)
  }
  def downloadId(id: UUID, default: Option[String]) = download(byId(id), default)
  def downloadPath(path: String, name: String, default: Option[String]) = download(byPath(path, name), default)

  private def put(p: Logo => Boolean) = Action(parse.json) { request =>
    (request.body \ "showText").asOpt[Boolean].fold[Result](BadRequest("A boolean showText is required")) { showText =>
      // Only showText can change. A missing or non-boolean value gives 400.
      json(LogoService.update(p)(_.copy(showText = showText)).headOption)
    }
  }
  def putId(id: UUID) = put(byId(id))
  def putPath(path: String, name: String) = put(byPath(path, name))

  /**
   * remove returns what it took out, so an empty result means nothing matched.
   */
  private def delete(p: Logo => Boolean) = Action(if (LogoService.remove(p).isEmpty) NotFound else Ok)
  def deleteId(id: UUID) = delete(byId(id))
  def deletePath(path: String, name: String) = delete(byPath(path, name))
}
