package services

import models.UUID
import play.api.libs.json._

/** A definition as a user posted it, global or of a space. */
case class Definition(id: UUID, spaceId: Option[UUID], json: JsObject)

object Definition {
  implicit val writes = Json.writes[Definition]
}

/** Metadata definitions, and metadata entries: JSON-LD attached to a resource. */
object MetadataService {
  val definitions = new Store[Definition]
  val entries = new Store[JsObject]
}
