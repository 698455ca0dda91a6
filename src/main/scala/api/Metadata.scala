/*
 * Serves metadata definitions and metadata entries from the two MetadataService stores. A
 * definition wraps the posted JSON with a generated id and an optional space id. An entry is the
 * posted JSON-LD object with a generated id put in front. Searches compare an entry's "content"
 * fields to query values by their text form, so a number matches its string.
 */
package api

import models.UUID
import play.api.Play.current
import play.api.libs.concurrent.Execution.Implicits.defaultContext
import play.api.libs.json._
import play.api.libs.ws.WS
import play.api.mvc._
import scala.concurrent.Future
import services.{Definition, MetadataService}
import services.MetadataService.{definitions, entries}

class Metadata extends Controller {
  /** The posted definition, where it holds a string label and a string uri. */
  private def definition(request: Request[JsValue]) =
    // Fields other than label and uri are kept as posted.
    request.body.asOpt[JsObject].filter(d => (d \ "label").asOpt[String].isDefined && (d \ "uri").asOpt[String].isDefined)
  private val invalid = BadRequest("A string label and uri are required")

  private def add(spaceId: Option[UUID]) = Action(parse.json) { request =>
    definition(request).fold(invalid)(json => Ok(Json.toJson(definitions.add(Definition(UUID.generate(), spaceId, json)))))
  }
  def addDefinition() = add(None)
  def addDefinitionToSpace(id: UUID) = add(Some(id))

  /**
   * Only global definitions, those with no space.
   */
  def getDefinitions() = Action(Ok(Json.toJson(definitions.all.filter(_.spaceId.isEmpty))))

  def getDefinition(id: UUID) = Action(definitions.find(_.id == id).fold[Result](NotFound)(d => Ok(Json.toJson(d))))

  def editDefinition(id: UUID, spaceId: Option[String]) = Action(parse.json) { request =>
    definition(request).fold(invalid) { json =>
      // A spaceId query parameter limits the edit to a definition of that space; without one, any
      // definition with the id matches. A definition of s5 edited with ?spaceId=s6 gives 404.
      definitions.update(d => d.id == id && spaceId.forall(s => d.spaceId == Some(UUID(s))))(_.copy(json = json)).headOption
        .fold[Result](NotFound)(d => Ok(Json.toJson(d)))
    }
  }

  def deleteDefinition(id: UUID) = Action(if (definitions.remove(_.id == id).isEmpty) NotFound else Ok)

  /** One definition for each distinct label, the first added. */
  def getDefinitionsDistinctName() = Action {
    val all = definitions.all
    // Keeps d only when the first definition with its label is d itself. A global "Twice" added
    // before a space's "Twice" is the one kept.
    Ok(Json.toJson(all.filter(d => all.find(_.json \ "label" == d.json \ "label") == Some(d))))
  }

  def addUserMetadata() = Action(parse.json) { request =>
    val body = request.body
    ((body \ "attachedTo" \ "id").asOpt[String], (body \ "content").asOpt[JsObject]) match {
      case (Some(_), Some(_)) =>
        // Both checked parts stay in the stored object along with the rest of the body.
        Ok(entries.add(Json.obj("id" -> UUID.generate()) ++ body.as[JsObject]))
      case _ => BadRequest("An attachedTo id and a content object are required")
    }
  }

  /**
   * Entry ids are compared as JSON strings.
   */
  def removeMetadata(id: UUID) = Action(if (entries.remove(_ \ "id" == Json.toJson(id)).isEmpty) NotFound else Ok)

  /**
   * Strings lose their quotes and other values use their JSON text, so the number 3 and the string
   * "3" both become "3".
   */
  private def text(value: JsValue) = value match { case JsString(s) => s case v => v.toString }
  /**
   * Throws when an entry has no content object; addUserMetadata stores only entries that have one.
   */
  private def content(entry: JsObject) = (entry \ "content").as[JsObject].value

  def search() = Action(parse.json) { request =>
    request.body.asOpt[JsObject].fold[Result](BadRequest("A JSON object is required")) { query =>
      // Every query field must match, so an empty object returns all entries. The query
      // {"color":"red","size":"3"} matches an entry with size 3 but not one with size 4.
      Ok(Json.toJson(entries.all.filter(e => query.fields.forall { case (k, v) => content(e).get(k).map(text) == Some(text(v)) })))
    }
  }

  def searchByKeyValue(mdkey: Option[String], mdvalue: Option[String], count: Int) = Action {
    mdkey.fold[Result](BadRequest("Missing parameter: mdkey")) { key =>
      // Without mdvalue, any entry holding the key matches. count caps how many are returned, in
      // the order added.
      Ok(Json.toJson(entries.all.filter(e => content(e).get(key).exists(v => mdvalue.forall(_ == text(v)))).take(count)))
    }
  }

  def getUrl(in_url: String) = Action.async {
    // Building the request inside Future turns a malformed URL into a failed future, so recover
    // answers it with 400. The fetched body is returned with its content type, or TEXT when it has
    // none.
    Future(WS.url(in_url)).flatMap(_.get()).map(r => Ok(r.body).as(r.header(CONTENT_TYPE).getOrElse(TEXT))).recover {
      case e => BadRequest("Cannot fetch " + in_url + ": " + e)
    }
  }
}
