package services

import models.UUID
import play.api.libs.json._

/** A metadata definition as a user posted it (at least a string label and uri), global or tied to a space. */
case class Definition(id: UUID, spaceId: Option[UUID], json: JsObject)

object Definition {
  implicit val writes = Json.writes[Definition]
}

/** Metadata definitions, and metadata entries: JSON-LD attached to a resource, each {"id", "attachedTo", "content"}. */
object MetadataService {
  val definitions = new Store[Definition]
  val entries = new Store[JsObject]
}
